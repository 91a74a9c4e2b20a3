/*
 * Carries one app's feature switches as nullable Boolean flags, each reached through a plain
 * getter and setter pair, so a flag can be true, false or null. Gson reads and writes most flags
 * under their field names, while the four pack flags use the snake-case keys given in their
 * @SerializedName annotations. The union method folds another instance into this one by turning on
 * every flag that is true there, which lets several sources of unlocked features be combined by
 * calling it once per source. The toString method prints every flag for logging.
 */
package at.dradatro.server.comm.resources.data.promotion;

import com.google.gson.annotations.SerializedName;

/*
 * an object wraping the settings of the app, e.g. which features
 * are unlocked
 */
public class AppFeatureSettings 
{
	/**
	 * Each flag is a Boolean object rather than a primitive, so null stays distinct from false; a
	 * Gson-built instance leaves a flag null when its key is absent from the input, and a fresh
	 * instance starts with every flag null.
	 */
	private Boolean voiceFeedback;
	
	private Boolean competitions;

	private Boolean music;
	
	private Boolean noAds;
	
	private Boolean geoTagging;
	
	private Boolean heartRate;
	
	private Boolean livetracking;
	
	private Boolean coaching;
	
	private Boolean pro;
	
	private Boolean splittable;
	
	private Boolean offlinemaps;
	
	private Boolean cadencespeedsensor;
	
	private Boolean additionalsessionparameters;
	
	private Boolean workouts;
	
	/**
	 * Gson uses the annotated name pack_voicefeedback as the JSON key for this field instead of
	 * the field name, so renaming the field alone does not change the wire format.
	 */
	@SerializedName("pack_voicefeedback")
	private Boolean packVoicefeedback;
	
	/**
	 * The JSON key pack_multimedia is fixed by the annotation; only the four pack fields carry
	 * such an override, every other flag is keyed by its exact field name, lower-case spellings
	 * included.
	 */
	@SerializedName("pack_multimedia")
	private Boolean  packMultimedia;
	
	/**
	 * The key pack_statisticsSensors keeps its camel-case tail after the underscore, so clients
	 * must match it exactly.
	 */
	@SerializedName("pack_statisticsSensors")
	private Boolean  packStatisticsSensors;
	
	/**
	 * The key pack_offlinemaps is separate from the plain offlinemaps flag; the two are stored,
	 * merged and printed independently.
	 */
	@SerializedName("pack_offlinemaps")
	private Boolean  packOfflinemaps;
	
	private Boolean autopause;
	
	private Boolean earthview;
	
	private Boolean advancedfeatures;
	
	private Boolean unlimitedsessions;
	
	private Boolean coloredtraces;
	
	private Boolean routes;
	
	private Boolean gradient;
	
	private Boolean dehydration;
	
	private Boolean advancedstatistics;
	
	private Boolean historyfilter;
	
	private Boolean pebble;
	
	private Boolean smartwatch;
	
	private Boolean ghostrun;
	
	private Boolean orbitleaderboard;
	

	/**
	 * @return the voiceFeedback
	 */
	public Boolean getVoiceFeedback() 
	{
		// Returns the stored object as is, which may be null; a caller that unboxes it into a
		// primitive boolean gets a NullPointerException in that case.
		return voiceFeedback;
	}

	/**
	 * @param voiceFeedback the voiceFeedback to set
	 */
	public void setVoiceFeedback( Boolean voiceFeedback ) 
	{
		this.voiceFeedback = voiceFeedback;
	}

	/**
	 * @return the competitions
	 */
	public Boolean getCompetitions() 
	{
		return competitions;
	}

	/**
	 * @param competitions the competitions to set
	 */
	public void setCompetitions( Boolean competitions )
	{
		this.competitions = competitions;
	}
	
	public void setMusic(Boolean music)
	{
		this.music = music;
	}
	
	public Boolean getMusic()
	{
		return music;
	}

	/**
	 * @return the noAds
	 */
	public Boolean getNoAds()
	{
		return noAds;
	}

	/**
	 * @param noAds the noAds to set
	 */
	public void setNoAds( Boolean noAds )
	{
		this.noAds = noAds;
	}

	/**
	 * @return the geoTagging
	 */
	public Boolean getGeoTagging()
	{
		return geoTagging;
	}

	/**
	 * @param geoTagging the geoTagging to set
	 */
	public void setGeoTagging( Boolean geoTagging )
	{
		this.geoTagging = geoTagging;
	}

	/**
	 * @return the heartRate
	 */
	public Boolean getHeartRate()
	{
		return heartRate;
	}

	/**
	 * @param heartRate the heartRate to set
	 */
	public void setHeartRate( Boolean heartRate )
	{
		this.heartRate = heartRate;
	}

	/**
	 * @return the livetracking
	 */
	public Boolean getLivetracking()
	{
		return livetracking;
	}

	/**
	 * @param livetracking the livetracking to set
	 */
	public void setLivetracking( Boolean livetracking )
	{
		this.livetracking = livetracking;
	}

	/**
	 * @return the coaching
	 */
	public Boolean getCoaching()
	{
		return coaching;
	}

	/**
	 * @param coaching the coaching to set
	 */
	public void setCoaching( Boolean coaching )
	{
		this.coaching = coaching;
	}
	
	/**
	 * @param pro the pro to set
	 */
	public void setPro(Boolean pro)
	{
		// Setters store the given value without checks, so passing null clears a flag back to the
		// unset state, which union never does.
		this.pro = pro;
	}

	/**
	 * @return the pro
	 */
	public Boolean getPro()
	{
		return this.pro;
	}

	/**
	 * @return the splittable
	 */
	public Boolean getSplittable()
	{
		return splittable;
	}

	/**
	 * @param splittable the splittable to set
	 */
	public void setSplittable( Boolean splittable )
	{
		this.splittable = splittable;
	}

	/**
	 * @return the offlinemaps
	 */
	public Boolean getOfflinemaps()
	{
		return offlinemaps;
	}

	/**
	 * @param offlinemaps the offlinemaps to set
	 */
	public void setOfflinemaps( Boolean offlinemaps )
	{
		this.offlinemaps = offlinemaps;
	}

	/**
	 * @return the cadencespeedsensor
	 */
	public Boolean getCadencespeedsensor()
	{
		return cadencespeedsensor;
	}

	/**
	 * @param cadencespeedsensor the cadencespeedsensor to set
	 */
	public void setCadencespeedsensor( Boolean cadencespeedsensor )
	{
		this.cadencespeedsensor = cadencespeedsensor;
	}

	/**
	 * @return the additionalsessionparameters
	 */
	public Boolean getAdditionalsessionparameters()
	{
		return additionalsessionparameters;
	}

	/**
	 * @param additionalsessionparameters the additionalsessionparameters to set
	 */
	public void setAdditionalsessionparameters( Boolean additionalsessionparameters )
	{
		this.additionalsessionparameters = additionalsessionparameters;
	}
	
	/**
	 * @return the workouts
	 */
	public Boolean getWorkouts()
	{
		return workouts;
	}
	
	/**
	 * @param workouts the workouts to set
	 */
	public void setWorkouts(Boolean workouts)
	{
		this.workouts = workouts;
	}

	/**
	 * @return the pack_voicefeedback
	 */
	public Boolean getPackVoicefeedback()
	{
		return packVoicefeedback;
	}

	/**
	 * @param packVoicefeedback the pack_voicefeedback to set
	 */
	public void setPackVoicefeedback( Boolean packVoicefeedback )
	{
		this.packVoicefeedback = packVoicefeedback;
	}

	/**
	 * @return the pack_multimedia
	 */
	public Boolean getPackMultimedia()
	{
		return packMultimedia;
	}

	/**
	 * @param packMultimedia the pack_multimedia to set
	 */
	public void setPackMultimedia( Boolean packMultimedia )
	{
		this.packMultimedia = packMultimedia;
	}

	/**
	 * @return the pack_statisticsSensors
	 */
	public Boolean getPackStatisticsSensors()
	{
		return packStatisticsSensors;
	}

	/**
	 * @param packStatisticsSensors the pack_statisticsSensors to set
	 */
	public void setPackStatisticsSensors( Boolean packStatisticsSensors )
	{
		this.packStatisticsSensors = packStatisticsSensors;
	}

	/**
	 * @return the pack_offlinemaps
	 */
	public Boolean getPackOfflinemaps()
	{
		return packOfflinemaps;
	}

	/**
	 * @param packOfflinemaps the pack_offlinemaps to set
	 */
	public void setPackOfflinemaps( Boolean packOfflinemaps )
	{
		this.packOfflinemaps = packOfflinemaps;
	}
	
	/**
	 * @param autopause the autopause to set
	 */
	public void setAutopause(Boolean autopause)
	{
		this.autopause = autopause;
	}

	/**
	 * @return the autopause
	 */
	public Boolean getAutopause()
	{
		return this.autopause;
	}

	/**
	 * @param earthview the earthview to set
	 */
	public void setEarthview(Boolean earthview)
	{
		this.earthview = earthview;
	}

	/**
	 * @return the earthview
	 */
	public Boolean getEarthview()
	{
		return this.earthview;
	}
	
	/**
	 * This pair, like the ones after it, follows the same bare store-and-return pattern as the
	 * documented accessors.
	 */
	public void setAdvancedfeatures(Boolean advancedfeatures)
	{
		this.advancedfeatures = advancedfeatures;
	}
	public Boolean getAdvancedfeatures()
	{
		return this.advancedfeatures;
	}

	/**
	 * @param unlimitedsessions the unlimitedsessions to set
	 */
	public void setUnlimitedsessions(Boolean unlimitedsessions)
	{
		this.unlimitedsessions = unlimitedsessions;
	}
	public Boolean getUnlimitedsessions()
	{
		return this.unlimitedsessions;
	}
	/**
	 * @param coloredtraces the coloredtraces to set
	 */
	public void setColoredtraces(Boolean coloredtraces)
	{
		this.coloredtraces = coloredtraces;
	}
	public Boolean getColoredtraces()
	{
		return this.coloredtraces;
	}
	
	/**
	 * @param routes the routes to set
	 */
	public void setRoutes(Boolean routes)
	{
		this.routes = routes;
	}
	public Boolean getRoutes()
	{
		return this.routes;
	}
	
	/**
	 * @param gradient the gradient to set
	 */
	public void setGradient(Boolean gradient)
	{
		this.gradient = gradient;
	}
	public Boolean getGradient()
	{
		return this.gradient;
	}
	
	/**
	 * Getter and setter order varies across pairs here, but each pair still reads and writes only
	 * its own field.
	 */
	public Boolean getDehydration()
	{
		return dehydration;
	}
	
	public void setDehydration(Boolean dehydration)
	{
		this.dehydration = dehydration;
	}
	

	/**
	 * @param advancedstatistics the advancedstatistics to set
	 */
	public void setAdvancedstatistics(Boolean advancedstatistics)
	{
		this.advancedstatistics = advancedstatistics;
	}
	public Boolean getAdvancedstatistics()
	{
		return this.advancedstatistics;
	}

	/**
	 * @return the historyfilter
	 */
	public Boolean getHistoryfilter()
	{
		return historyfilter;
	}
	
	/**
	 * @param historyfilter the historyfilter to set
	 */
	public void setHistoryfilter(Boolean historyfilter)
	{
		this.historyfilter = historyfilter;
	}
	
	public Boolean getPebble()
	{
		return pebble;
	}
	
	public void setPebble(Boolean pebble)
	{
		this.pebble = pebble;
	}
	
	/**
	 * @return the smartwatch
	 */
	public Boolean getSmartwatch()
	{
		return smartwatch;
	}
	
	/**
	 * @param smartwatch the smartwatch to set
	 */
	public void setSmartwatch(Boolean smartwatch)
	{
		this.smartwatch = smartwatch;
	}
	
	public Boolean getGhostrun() 
	{
		return ghostrun;
	}

	public void setGhostrun(Boolean ghostrun)
	{
		this.ghostrun = ghostrun;
	}
	
	public Boolean getOrbitleaderboard() 
	{
		return orbitleaderboard;
	}

	public void setOrbitleaderboard(Boolean orbitleaderboard) 
	{
		this.orbitleaderboard = orbitleaderboard;
	}

	/**
	 * Merges the given settings into this instance as a logical OR per flag: a flag here becomes
	 * true when it is true in the argument and is otherwise left untouched. For example, with
	 * this.pro null and settings.pro true, pro becomes true; with this.noAds true and
	 * settings.noAds false, noAds stays true; with this.music null and settings.music false, music
	 * stays null. The argument must not be null because its fields are read directly, and it is
	 * never modified.
	 */
	public void union(AppFeatureSettings settings)
	{
		// The null check must come before the unboxing in the second operand; without it, a null
		// flag in the argument would throw a NullPointerException, and the short-circuit && keeps
		// null and false both from having any effect.
		if(null != settings.voiceFeedback && settings.voiceFeedback)
		{
			this.voiceFeedback = true;
		}
		if(null != settings.competitions && settings.competitions)
		{
			this.competitions = true;
		}
		if(null != settings.music && settings.music)
		{
			this.music = true;
		}
		if(null != settings.noAds && settings.noAds)
		{
			this.noAds = true;
		}
		if(null != settings.geoTagging && settings.geoTagging)
		{
			this.geoTagging = true;
		}
		if(null != settings.heartRate && settings.heartRate)
		{
			this.heartRate = true;
		}
		if(null != settings.livetracking && settings.livetracking)
		{
			this.livetracking = true;
		}
		if(null != settings.coaching && settings.coaching)
		{
			this.coaching = true;
		}
		// Merging can only grant, never revoke, so calling union repeatedly with several instances
		// accumulates every flag granted by any of them, in whatever order the calls are made.
		if(null != settings.pro && settings.pro)
		{
			this.pro = true;
		}
		if(null != settings.splittable && settings.splittable)
		{
			this.splittable = true;
		}
		if(null != settings.offlinemaps && settings.offlinemaps)
		{
			this.offlinemaps = true;
		}
		if(null != settings.cadencespeedsensor && settings.cadencespeedsensor)
		{
			this.cadencespeedsensor = true;
		}
		if(null != settings.additionalsessionparameters && settings.additionalsessionparameters)
		{
			this.additionalsessionparameters = true;
		}
		if(null != settings.workouts && settings.workouts)
		{
			this.workouts = true;
		}
		// The pack flags merge exactly like the plain ones, and a pack flag does not switch on its
		// matching individual feature flags here.
		if(null != settings.packVoicefeedback && settings.packVoicefeedback)
		{
			this.packVoicefeedback = true;
		}
		if(null != settings.packMultimedia && settings.packMultimedia)
		{
			this.packMultimedia = true;
		}
		if(null != settings.packStatisticsSensors && settings.packStatisticsSensors)
		{
			this.packStatisticsSensors = true;
		}
		if(null != settings.packOfflinemaps && settings.packOfflinemaps)
		{
			this.packOfflinemaps = true;
		}
		if(null != settings.autopause && settings.autopause)
		{
			this.autopause = true;
		}
		if(null != settings.earthview && settings.earthview)
		{
			this.earthview = true;
		}
		if(null != settings.advancedfeatures && settings.advancedfeatures)
		{
			this.advancedfeatures = true;
		}
		if(null != settings.unlimitedsessions && settings.unlimitedsessions)
		{
			this.unlimitedsessions = true;
		}
		if(null != settings.coloredtraces && settings.coloredtraces)
		{
			this.coloredtraces = true;
		}
		if(null != settings.routes && settings.routes)
		{
			this.routes = true;
		}
		if(null != settings.gradient && settings.gradient)
		{
			this.gradient = true;
		}
		if(null != settings.dehydration && settings.dehydration)
		{
			this.dehydration = true;
		}
		if(null != settings.advancedstatistics && settings.advancedstatistics)
		{
			this.advancedstatistics = true;
		}
		if(null != settings.historyfilter && settings.historyfilter)
		{
			this.historyfilter = true;
		}
		if(null != settings.pebble && settings.pebble)
		{
			this.pebble = true;
		}
		if(null != settings.smartwatch && settings.smartwatch)
		{
			this.smartwatch = true;
		}
		if(null != settings.ghostrun && settings.ghostrun)
		{
			this.ghostrun = true;
		}
		// Each flag appears once in this chain, so a field added to the class stays out of merges
		// until a matching check is added here as well.
		if(null != settings.orbitleaderboard && settings.orbitleaderboard)
		{
			this.orbitleaderboard = true;
		}
	}

	/**
	 * Builds a single-line description with every flag's current value, printing null flags as the
	 * text null so unset and false can be told apart in logs.
	 */
	@Override
	public String toString()
	{
		// The output order differs from the field order: advancedfeatures is printed before
		// autopause, and the four pack flags come after smartwatch rather than after workouts, so
		// anything parsing this text must follow the order written here.
		return "AppFeatureSettings [voiceFeedback=" + voiceFeedback + ", competitions=" + competitions + ", music=" + music + ", noAds=" + noAds + ", geoTagging=" + geoTagging + ", heartRate=" + heartRate + ", livetracking=" + livetracking + ", coaching=" + coaching + ", pro=" + pro + ", splittable=" + splittable + ", offlinemaps=" + offlinemaps + ", cadencespeedsensor=" + cadencespeedsensor + ", additionalsessionparameters=" + additionalsessionparameters + ", workouts=" + workouts + ", advancedfeatures=" + advancedfeatures + ", autopause=" + autopause
				+ ", earthview=" + earthview + ", unlimitedsessions=" + unlimitedsessions + ", coloredtraces=" + coloredtraces + ", routes=" + routes + ", gradient=" + gradient + ", dehydration=" + dehydration + ", advancedstatistics=" + advancedstatistics + ", historyfilter=" + historyfilter + ", pebble=" + pebble + ", smartwatch=" + smartwatch + ", packVoicefeedback=" + packVoicefeedback + ", packMultimedia=" + packMultimedia + ", packStatisticsSensors=" + packStatisticsSensors + ", packOfflinemaps=" + packOfflinemaps + ", ghostrun=" + ghostrun + ", orbitleaderboard=" + orbitleaderboard + "]";
	}
}

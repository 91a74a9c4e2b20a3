/*
 * Holds one route's data (text fields, tag arrays, trace string, timestamps, coordinates and
 * rating) and lets Android pass it between components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, replacing nulls with empty strings, zeros or false. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Tag arrays go through
 * writeStringArray and readStringArray as string lists, and the distance and elevation getters map
 * null to 0.
 */
package at.dradatro.server.comm.resources.data.routes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteInfo implements Parcelable {

	private String id;
	private Integer sportTypeId;
	private String name;
	private String description;
	private Integer distance;
	/**
	 * The five tag arrays are stored and returned by reference; a null array is written as an
	 * empty list and read back as a zero-length array.
	 */
	private String[] surfaceTagsArray;
	private String[] recommendedTagsArray;
	private String[] profileTagsArray;	
	private String[] frequentedTagsArray;	
	private String[] additionalTagsArray;
	private String encodedTrace;
	private String staticMapUrl;
	private Boolean isPrivate;
	private Integer elevationGain;
	private Integer elevationLoss;
	private Integer minAlt;
	private Integer maxAlt;
	private Long updatedAt;
	private Long createdAt;
	private Long traceChangedAt;
	private Float longitude;
	private Float latitude;
	private RatingInfo rating;

	public String[] getRecommendedTagsArray() {
		return recommendedTagsArray;
	}

	public void setRecommendedTagsArray(String[] recommendedTagsArray) {
		this.recommendedTagsArray = recommendedTagsArray;
	}

	public String[] getProfileTagsArray() {
		return profileTagsArray;
	}

	public void setProfileTagsArray(String[] profileTagsArray) {
		this.profileTagsArray = profileTagsArray;
	}

	public String[] getFrequentedTagsArray() {
		return frequentedTagsArray;
	}

	public void setFrequentedTagsArray(String[] frequentedTagsArray) {
		this.frequentedTagsArray = frequentedTagsArray;
	}

	public String[] getAdditionalTagsArray() {
		return additionalTagsArray;
	}

	public void setAdditionalTagsArray(String[] additionalTagsArray) {
		this.additionalTagsArray = additionalTagsArray;
	}

	public String getEncodedTrace() {
		return encodedTrace;
	}

	public void setEncodedTrace(String encodedTrace) {
		this.encodedTrace = encodedTrace;
	}

	public String[] getSurfaceTagsArray() {
		return surfaceTagsArray;
	}

	public void setSurfaceTagsArray(String[] surfaceTagsArray) {
		this.surfaceTagsArray = surfaceTagsArray;
	}

	public Integer getMinAlt() {
		return minAlt;
	}

	public void setMinAlt(Integer minAlt) {
		this.minAlt = minAlt;
	}

	public Integer getMaxAlt() {
		return maxAlt;
	}

	public void setMaxAlt(Integer maxAlt) {
		this.maxAlt = maxAlt;
	}

	public Long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns 0 instead of null when distance is unset, so callers can unbox without a check;
	 * toString still prints the raw field, which may be null.
	 */
	public Integer getDistance() {
		return distance == null ? 0 : distance;
	}

	public void setDistance(Integer routeLength) {
		this.distance = routeLength;
	}

	public Integer getElevationGain() {
		return elevationGain == null ? 0 : elevationGain;
	}

	public void setElevationGain(Integer elevationGain) {
		this.elevationGain = elevationGain;
	}

	public Integer getElevationLoss() {
		return elevationLoss == null ? 0 : elevationLoss;
	}

	public void setElevationLoss(Integer elevationLoss) {
		this.elevationLoss = elevationLoss;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		// Prints raw fields, so an unset distance shows as null here though getDistance returns 0;
		// tags, trace, timestamps and rating are left out.
		return "RouteInfo [id=" + id + ", name=" + name + ", routeLength=" + distance + ", elvationGain=" + elevationGain
				+ ", elevationLoss=" + elevationLoss + ", sportTypeId=" + sportTypeId + ", longitude=" + longitude + ", latitude=" + latitude
				+ "]";
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setStaticMapUrl(String staticMapUrl) {
		this.staticMapUrl = staticMapUrl;
	}

	public String getStaticMapUrl() {
		return staticMapUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setIsPrivate(Boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public Boolean getIsPrivate() {
		return isPrivate;
	}

	public Long getTraceChangedAt() {
		return traceChangedAt;
	}

	public void setTraceChangedAt(Long traceChangedAt) {
		this.traceChangedAt = traceChangedAt;
	}

	public RatingInfo getRating() {
		return rating;
	}

	public void setRating(RatingInfo rating) {
		this.rating = rating;
	}

	/**
	 * Returns 0 because none of the flattened fields is a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the parcel layout: the Parcel constructor reads the same sequence with
	 * matching types, so adding or moving a field means changing both together. Nulls become
	 * defaults, so after a round trip a null name reads back as an empty string and a null
	 * timestamp as 0.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id == null ? "" : id);
		dest.writeString(name == null ? "" : name);
		dest.writeString(description == null ? "" : description);
		dest.writeInt(sportTypeId == null ? 0 : sportTypeId);
		// Writes 1 only for Boolean.TRUE; null and false both write 0 and read back as false.
		dest.writeByte((byte) (isPrivate != null && isPrivate ? 1 : 0));
		dest.writeInt(distance == null ? 0 : distance);
		dest.writeLong(updatedAt == null ? 0 : updatedAt);
		dest.writeLong(createdAt == null ? 0 : createdAt);
		dest.writeInt(elevationGain == null ? 0 : elevationGain);
		dest.writeInt(elevationLoss == null ? 0 : elevationLoss);
		dest.writeInt(minAlt == null ? 0 : minAlt);
		dest.writeInt(maxAlt == null ? 0 : maxAlt);
		dest.writeString(encodedTrace == null ? "" : encodedTrace);
		dest.writeString(staticMapUrl == null ? "" : staticMapUrl);
		// Null coordinates are written as 0 and read back as 0.0f.
		dest.writeFloat(longitude == null ? 0 : longitude);
		dest.writeFloat(latitude == null ? 0 : latitude);

		writeStringArray(dest, surfaceTagsArray);
		writeStringArray(dest, recommendedTagsArray);
		writeStringArray(dest, profileTagsArray);
		writeStringArray(dest, frequentedTagsArray);
		writeStringArray(dest, additionalTagsArray);

		dest.writeLong(traceChangedAt == null ? 0 : traceChangedAt);

		// The rating is appended last and only when present; RatingInfo's own writeToParcel
		// decides its layout.
		if (rating != null) {
			rating.writeToParcel(dest, flags);
		}
	}

	/**
	 * Wraps the array with Arrays.asList so writeStringList can take it; a null array is written
	 * as an empty list rather than as null.
	 */
	private void writeStringArray(Parcel dest, String[] tagArray) {
		if (tagArray == null) {
			dest.writeStringList(new ArrayList<String>());
		} else {
			dest.writeStringList(Arrays.asList(tagArray));
		}
	}

	/**
	 * Fills a new list from the parcel, then converts it; passing new String[0] lets toArray
	 * allocate an array of exactly the list's size, so an empty list gives a zero-length array.
	 */
	private String[] readStringArray(Parcel in) {
		List<String> list = new ArrayList<String>();

		in.readStringList(list);

		return list.toArray(new String[0]);
	}

	/**
	 * Android uses this static CREATOR to rebuild instances: createFromParcel delegates to the
	 * Parcel constructor, and newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<RouteInfo> CREATOR = new Parcelable.Creator<RouteInfo>() {
		public final RouteInfo createFromParcel(Parcel in) {
			return new RouteInfo(in);
		}

		public final RouteInfo[] newArray(int size) {
			return new RouteInfo[size];
		}
	};

	/**
	 * Numeric, boolean and tag fields always come back non-null here, because each is read as a
	 * primitive or through readStringArray.
	 */
	public RouteInfo(Parcel in) {
		id = in.readString();
		name = in.readString();
		description = in.readString();
		sportTypeId = in.readInt();
		isPrivate = in.readByte() == 1;
		distance = in.readInt();
		updatedAt = in.readLong();
		createdAt = in.readLong();
		elevationGain = in.readInt();
		elevationLoss = in.readInt();
		minAlt = in.readInt();
		maxAlt = in.readInt();
		encodedTrace = in.readString();
		staticMapUrl = in.readString();
		longitude = in.readFloat();
		latitude = in.readFloat();

		surfaceTagsArray = readStringArray(in);
		recommendedTagsArray = readStringArray(in);
		profileTagsArray = readStringArray(in);
		frequentedTagsArray = readStringArray(in);
		additionalTagsArray = readStringArray(in);

		traceChangedAt = in.readLong();
		// Read last through RatingInfo's Parcel constructor, which continues from the parcel's
		// current position.
		rating = new RatingInfo(in);
	}
}

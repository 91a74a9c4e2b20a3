/*
 * Static helpers for the gold paywall. They build the intents for the purchase and welcome screens
 * and turn section metadata JSON into a GoldEvent of sorted sections. They also update the shared
 * SubscriptionState from a MeResponse and rewrite package-prefixed screen names. The last check
 * confirms that com.android.vending is present, enabled and signed with a known certificate.
 * Nothing here keeps state; subscription results go to SubscriptionState.instance, and
 * parseSections reads the user's country code from UserSettings2.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Parcelable;
import android.util.Base64;

import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.SubscriptionData;

import com.dradatro.android.common.ProjectConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserResponseHandler
{
  /**
   * Only builds the GoldActivity intent, so the caller must start it; args come fresh from
   * GoldPurchaseSubscriber.createArgs on every call.
   */
  public static Intent createPaywallIntent(Context paramContext, String paramString1, String paramString2)
  {
    Intent localIntent = new Intent(paramContext, GoldActivity.class);
    localIntent.putExtra("args", GoldPurchaseSubscriber.createArgs());
    localIntent.putExtra("callingScreen", paramString1);
    localIntent.putExtra("trigger", paramString2);
    return localIntent;
  }

  /**
   * Starts GoldWelcomeActivity at once; the OK text, secondary text and secondary intent are
   * always sent as explicit null extras.
   */
  public static void showDialog(Context paramContext, String paramString1, String paramString2, boolean paramBoolean)
  {
    Intent localIntent = new Intent(paramContext, GoldWelcomeActivity.class);
    localIntent.putExtra("title", paramString1);
    localIntent.putExtra("desc", paramString2);
    localIntent.putExtra("okButtonText", (String)null);
    localIntent.putExtra("showMoreButton", paramBoolean);
    localIntent.putExtra("secondaryActionText", (String)null);
    localIntent.putExtra("secondaryActionIntent", (Parcelable)null);
    paramContext.startActivity(localIntent);
  }

  /**
   * Lines are joined with no separator, so line breaks vanish, which leaves a JSON body parsing
   * the same; any read failure yields null.
   */
  public static String readRawMetadata(Context paramContext)
  {
    InputStream localInputStream = paramContext.getResources().openRawResource(R.raw.goldsections_metadata);
    InputStreamReader localInputStreamReader = new InputStreamReader(localInputStream);
    BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);
    StringBuilder localStringBuilder = new StringBuilder();
    try
    {
      while (true)
      {
        String str = localBufferedReader.readLine();
        if (str == null)
          break;
        localStringBuilder.append(str);
      }
      return localStringBuilder.toString();
    }
    catch (IOException localIOException)
    {
      return null;
    }
    finally
    {
      // Runs before either return; closing the InputStreamReader also closes the resource stream
      // under it, and a close failure is ignored.
      try
      {
        localInputStreamReader.close();
      }
      catch (IOException localIOException)
      {
      }
    }
  }

  /**
   * Any missing required key or wrong type throws JSONException, and the whole result becomes null
   * rather than a partial event. Required per section: key, displayName, sortOrder, appKeys and
   * benefits; per android value: id and launchPriority; per benefit: key and sortOrder.
   */
  public static GoldEvent parseSections(String paramString, Context paramContext)
  {
    GoldEvent localGoldEvent;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      localGoldEvent = new GoldEvent(localJSONObject.getInt("version"));
      JSONArray localSections = localJSONObject.getJSONArray("sections");
      for (int i = 0; i < localSections.length(); i++)
      {
        JSONObject localSection = localSections.getJSONObject(i);
        String localSectionKey = localSection.getString("key");
        SectionInfo localSectionInfo = new SectionInfo(localSectionKey, localSection.getString("displayName"), localSection.getInt("sortOrder"), paramContext);
        JSONArray localAppKeys = localSection.getJSONArray("appKeys");
        // only the first entry for the android platform is used
        for (int j = 0; j < localAppKeys.length(); j++)
        {
          JSONObject localAppKey = localAppKeys.getJSONObject(j);
          // With no android entry a section keeps an empty appKeys list and is later marked
          // unavailable.
          if (!localAppKey.getString("platform").equals("android"))
            continue;
          JSONArray localValues = localAppKey.getJSONArray("values");
          for (int k = 0; k < localValues.length(); k++)
          {
            JSONObject localValue = localValues.getJSONObject(k);
            String localId = localValue.getString("id");
            // has() is checked first because getBoolean on an absent key would throw and abort the
            // whole parse; absent means false.
            boolean linkToStore = localValue.has("linkToStore") && localValue.getBoolean("linkToStore");
            int launchPriority = localValue.getInt("launchPriority");
            SectionInfo.AppKey localKey = new SectionInfo.AppKey(localId, launchPriority, linkToStore);
            localSectionInfo.appKeys.add(localKey);
          }
          break;
        }
        JSONArray localBenefits = localSection.getJSONArray("benefits");
        for (int j = 0; j < localBenefits.length(); j++)
        {
          JSONObject localBenefit = localBenefits.getJSONObject(j);
          List<String> localRegions = null;
          // Null regions means unrestricted; codes are lowercased with Locale.US so that, for
          // example, "AT" in the JSON matches a country code "at".
          if (localBenefit.has("validRegions"))
          {
            JSONArray localValidRegions = localBenefit.getJSONArray("validRegions");
            localRegions = new ArrayList<>();
            for (int k = 0; k < localValidRegions.length(); k++)
              localRegions.add(localValidRegions.getString(k).toLowerCase(Locale.US));
          }
          PremiumProduct localProduct = new PremiumProduct(localBenefit.getString("key"), localSectionKey, localBenefit.getInt("sortOrder"), localRegions, paramContext);
          // region-restricted benefits are only kept for the user's region
          if (localProduct.features != null)
          {
            if (localProduct.features.contains(UserSettings2.getInstance().countryCode.get().toLowerCase(Locale.US)))
              localSectionInfo.products.add(localProduct);
          }
          else
          {
            localSectionInfo.products.add(localProduct);
          }
        }
        // A repeated section key overwrites the map entry, but both sections stay in the list.
        localGoldEvent.sectionsByKey.put(localSectionInfo.key, localSectionInfo);
        localGoldEvent.sections.add(localSectionInfo);
      }
    }
    catch (JSONException localJSONException)
    {
      return null;
    }
    // Sections and each section's products are sorted by their own ordering. Only the first sorted
    // section listing this app's package name among its app keys is marked installed.
    SectionInfo localInstalled = null;
    String localPackageName = paramContext.getPackageName();
    Collections.sort(localGoldEvent.sections);
    for (SectionInfo localSectionInfo : localGoldEvent.sections)
    {
      Collections.sort(localSectionInfo.products);
      if (localInstalled == null)
      {
        for (SectionInfo.AppKey localAppKey : localSectionInfo.appKeys)
        {
          if (localAppKey.id.equals(localPackageName))
          {
            localInstalled = localSectionInfo;
            localSectionInfo.installed = true;
            break;
          }
        }
      }
      // A section is available only if it received at least one android app key.
      localSectionInfo.available = !localSectionInfo.appKeys.isEmpty();
    }
    // the section of the running app is moved to the front
    if (localInstalled != null)
    {
      localGoldEvent.sectionsByKey.remove(localInstalled);
      localGoldEvent.sections.remove(localInstalled);
      localGoldEvent.sectionsByKey.put(localInstalled.key, localInstalled);
      // Index 0 puts it ahead of every other section; the rest keep their sorted order.
      localGoldEvent.sections.add(0, localInstalled);
    }
    return localGoldEvent;
  }

  /**
   * Takes the first non-null, active entry on plan "gold" whose status is not "trial", and stores
   * it, or null, as the current subscription. The subscribed flag is set from whether one was
   * found. Example: [active gold trial, active gold] keeps the second. A null or empty list clears
   * both.
   */
  private static void applySubscriptions(List<SubscriptionData> paramList)
  {
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      SubscriptionData localSubscriptionData = null;
      for (SubscriptionData localData : paramList)
      {
        if ((localData != null) && (localData.getActive()) && ("gold".equals(localData.getPlanName())) && (!"trial".equals(localData.getStatus())))
        {
          localSubscriptionData = localData;
          break;
        }
      }
      if (SubscriptionState.instance == null)
        SubscriptionState.instance = new SubscriptionState();
      SubscriptionState.instance.current.set(localSubscriptionData);
      if (SubscriptionState.instance == null)
        SubscriptionState.instance = new SubscriptionState();
      SubscriptionState.setSubscribed(localSubscriptionData != null);
      return;
    }
    if (SubscriptionState.instance == null)
      SubscriptionState.instance = new SubscriptionState();
    SubscriptionState.instance.current.set(null);
    if (SubscriptionState.instance == null)
      SubscriptionState.instance = new SubscriptionState();
    SubscriptionState.setSubscribed(false);
  }

  /**
   * If the response, user info or user data is null, subscription state is left as it was; only a
   * present but null or empty list clears it.
   */
  public static void updateFromMe(MeResponse paramMeResponse)
  {
    if ((paramMeResponse != null) && (paramMeResponse.getUserInfo() != null) && (paramMeResponse.getUserInfo().getUserData() != null))
      applySubscriptions(paramMeResponse.getUserInfo().getUserData().getSubscriptions());
  }

  /**
   * Drops the package name plus the one separator after it. Example: package a.b and input
   * a.b.stats give stats; input not starting with the package is returned as is.
   */
  public static String stripPackagePrefix(Context paramContext, String paramString)
  {
    ProjectConfiguration.getInstance().isPro();
    String str = paramContext.getPackageName();
    if (paramString.startsWith(str))
      return paramString.substring(str.length() + 1);
    return paramString;
  }

  /**
   * Same prefix rule, but the remainder gets the target app branch, PRO or Lite, and an underscore
   * in front. Example: branch X, not pro, a.b.stats becomes XLite_stats.
   */
  public static String createScreenIntent(Context paramContext, String paramString)
  {
    String str = paramContext.getPackageName();
    if (paramString.startsWith(str))
      return ProjectConfiguration.getInstance().getTargetAppBranch() + (ProjectConfiguration.getInstance().isPro() ? "PRO" : "Lite") + "_" + paramString.substring(str.length() + 1);
    return paramString;
  }

  public static boolean isPlayStoreInstalled(Context paramContext)
  {
    try
    {
      // Flag 64 is PackageManager.GET_SIGNATURES, needed for signatures to be filled; an absent
      // package throws and ends in the catch.
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo("com.android.vending", 64);
      if (localPackageInfo == null)
      {
        ApmUtils.recordEvent("no_play_store_installed");
        return false;
      }
      if (!localPackageInfo.applicationInfo.enabled)
      {
        ApmUtils.recordEvent("no_play_store_installed");
        return false;
      }
      // accepts the store only if one of its signing certificates has the expected SHA-1 hash
      Signature[] arrayOfSignature = localPackageInfo.signatures;
      for (Signature localSignature : arrayOfSignature)
      {
        byte[] arrayOfByte = localSignature.toByteArray();
        MessageDigest localMessageDigest = MessageDigest.getInstance("SHA");
        localMessageDigest.update(arrayOfByte);
        // Base64 flag 0 is DEFAULT, which ends output with a newline, so the compared string
        // carries a trailing \n.
        if (Base64.encodeToString(localMessageDigest.digest(), 0).equals("OJGKRT0HGZNU+LGa8F7GViztV4g=\n"))
          return true;
      }
    }
    catch (Exception localException)
    {
      AppLog.tag("Gold").log(localException, "isPlayStoreInstalled");
    }
    // Every path without a matching certificate, including exceptions, is tracked and returns
    // false.
    ApmUtils.recordEvent("no_play_store_installed");
    return false;
  }

  /**
   * Matches by suffix only: x.rtpt12 is true, rtpt1 is false; a null string throws
   * NullPointerException.
   */
  public static boolean isRtptSku(String paramString)
  {
    return (paramString.endsWith("rtpt6")) || (paramString.endsWith("rtpt7")) || (paramString.endsWith("rtpt12"));
  }
}

/*
 * Resolves generated data-binding classes for twelve layouts. breakIds turns a layout resource id
 * into a private case number, and getDataBinder then checks the root view's tag against the one
 * tag expected for that layout before building the binding. getLayoutId goes the other way, from
 * tag string to layout id. Layouts not in the table give null from getDataBinder and 0 from
 * getLayoutId. convertBrIdToString turns BindingIds values back into variable names.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Maps layout ids and layout tags to their generated data bindings.
 */
public final class DataBinderMapperImpl extends BinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for absent keys, which
   * getDataBinder treats as not found.
   */
  private static final int TARGET = 1;

  private static final int TARGET_3 = 2;

  private static final int TARGET_4 = 3;

  private static final int TARGET_5 = 4;

  private static final int TARGET_6 = 5;

  private static final int TARGET_SCREEN = 6;

  private static final int TARGET_7 = 7;

  private static final int TARGET_8 = 8;

  private static final int TARGET_9 = 9;

  private static final int TARGET_10 = 10;

  private static final int TARGET_11 = 11;

  /**
   * TARGET_2 holds 12, so the names do not follow the values. Only the values matter, and each
   * must be distinct and positive.
   */
  private static final int TARGET_2 = 12;

  /**
   * The initial capacity of 12 matches the twelve layouts registered below; the array would still
   * grow if more were added.
   */
  private static final SparseIntArray breakIds = new SparseIntArray(12);

  static {
    breakIds.put(R.layout.include_whats_new_content, TARGET);
    breakIds.put(R.layout.include_whats_new_controls, TARGET_3);
    breakIds.put(R.layout.activity_marketing_consent_default, TARGET_4);
    breakIds.put(R.layout.activity_user_additional_info, TARGET_5);
    breakIds.put(R.layout.include_terms_of_service_content, TARGET_6);
    breakIds.put(R.layout.login_buttons, TARGET_SCREEN);
    breakIds.put(R.layout.activity_updated_terms_of_service, TARGET_7);
    breakIds.put(R.layout.activity_terms_of_service, TARGET_8);
    breakIds.put(R.layout.fragment_email_login, TARGET_9);
    breakIds.put(R.layout.activity_registration, TARGET_10);
    breakIds.put(R.layout.activity_login, TARGET_11);
    breakIds.put(R.layout.activity_marketing_consent_custom, TARGET_2);
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layoutId gives 0, which skips the switch and falls through to return null.
    int id = breakIds.get(layoutId);
    if (id > 0) {
      final Object midObj = view.getTag();
      // For a registered layout, a root view without a tag is an error, not a null result.
      if (midObj == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", the layout name and "_0". Any other tag,
      // including a tag that belongs to another known layout, throws IllegalArgumentException
      // naming the value received.
      switch(id) {
        case  TARGET: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // instead of throwing ClassCastException.
          if ("layout/include_whats_new_content_0".equals(midObj)) {
            return new WhatsNewTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_whats_new_content is invalid. Received: " + midObj);
        }
        case  TARGET_3: {
          if ("layout/include_whats_new_controls_0".equals(midObj)) {
            return new WhatsNewButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_whats_new_controls is invalid. Received: " + midObj);
        }
        case  TARGET_4: {
          if ("layout/activity_marketing_consent_default_0".equals(midObj)) {
            return new MarketingConsentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_marketing_consent_default is invalid. Received: " + midObj);
        }
        case  TARGET_5: {
          if ("layout/activity_user_additional_info_0".equals(midObj)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_additional_info is invalid. Received: " + midObj);
        }
        case  TARGET_6: {
          if ("layout/include_terms_of_service_content_0".equals(midObj)) {
            return new TermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_terms_of_service_content is invalid. Received: " + midObj);
        }
        case  TARGET_SCREEN: {
          if ("layout/login_buttons_0".equals(midObj)) {
            return new LoginButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_buttons is invalid. Received: " + midObj);
        }
        case  TARGET_7: {
          if ("layout/activity_updated_terms_of_service_0".equals(midObj)) {
            return new TermsHeadlineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_updated_terms_of_service is invalid. Received: " + midObj);
        }
        case  TARGET_8: {
          if ("layout/activity_terms_of_service_0".equals(midObj)) {
            return new TermsOfServiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + midObj);
        }
        case  TARGET_9: {
          if ("layout/fragment_email_login_0".equals(midObj)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + midObj);
        }
        case  TARGET_10: {
          if ("layout/activity_registration_0".equals(midObj)) {
            return new ProfileEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + midObj);
        }
        case  TARGET_11: {
          if ("layout/activity_login_0".equals(midObj)) {
            // Pairing is by tag: activity_login yields LoginFragmentBindingImpl, while
            // fragment_email_login above yields LoginBinding.
            return new LoginFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + midObj);
        }
        case  TARGET_2: {
          if ("layout/activity_marketing_consent_custom_0".equals(midObj)) {
            return new MarketingConsentCustomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_marketing_consent_custom is invalid. Received: " + midObj);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views,
      int layoutId) {
    // In this multi-root overload, null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = breakIds.get(layoutId);
    if (id > 0) {

    // Only the first view's tag is checked. Apart from this throw, the overload returns null in
    // every case and never builds a binding.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A String switch calls hashCode on the tag, so a null tag would throw NullPointerException;
    // the check above returns 0 first.
    switch(tag) {
      case "layout/activity_terms_of_service_0": {
        return R.layout.activity_terms_of_service;
      }
      case "layout/login_buttons_0": {
        return R.layout.login_buttons;
      }
      case "layout/fragment_email_login_0": {
        return R.layout.fragment_email_login;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/include_whats_new_content_0": {
        return R.layout.include_whats_new_content;
      }
      case "layout/activity_user_additional_info_0": {
        return R.layout.activity_user_additional_info;
      }
      case "layout/include_terms_of_service_content_0": {
        return R.layout.include_terms_of_service_content;
      }
      case "layout/activity_marketing_consent_default_0": {
        return R.layout.activity_marketing_consent_default;
      }
      case "layout/activity_marketing_consent_custom_0": {
        return R.layout.activity_marketing_consent_custom;
      }
      case "layout/activity_registration_0": {
        return R.layout.activity_registration;
      }
      case "layout/include_whats_new_controls_0": {
        return R.layout.include_whats_new_controls;
      }
      case "layout/activity_updated_terms_of_service_0": {
        return R.layout.activity_updated_terms_of_service;
      }
    }
    // 0 is the not-found result for both null and unrecognized tags.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids missing from the table, for example any value above 15.
    return Companion.strings.get(id);
  }

  /**
   * Keeps the id-to-name table in a nested class, whose static initializer runs the first time
   * strings is accessed.
   */
  static final class Companion {
    /**
     * A capacity of 16 matches the sixteen BindingIds constants, each registered once below.
     */
    static final SparseArray<String> strings = new SparseArray<>(16);

    static {
      strings.put(BindingIds.ALL, "_all");
      strings.put(BindingIds.SHOW_MANDATORY_LOGIN_DESCRIPTION, "showMandatoryLoginDescription");
      strings.put(BindingIds.TOP_TEXT_VISIBLE, "topTextVisible");
      strings.put(BindingIds.ROW_TEXT, "rowText");
      strings.put(BindingIds.DATA, "data");
      strings.put(BindingIds.LISTENER, "listener");
      strings.put(BindingIds.TITLE, "title");
      strings.put(BindingIds.CTA_CLICK_LISTENER, "ctaClickListener");
      strings.put(BindingIds.FIRST_NAME, "firstName");
      strings.put(BindingIds.ERROR_TEXT, "errorText");
      strings.put(BindingIds.IS_ERROR_SHOWN, "isErrorShown");
      strings.put(BindingIds.ICON_DRAWABLE, "iconDrawable");
      strings.put(BindingIds.MODEL, "model");
      strings.put(BindingIds.POSITION, "position");
      strings.put(BindingIds.VALUE, "value");
      strings.put(BindingIds.CLICK_LISTENER, "clickListener");
    }
  }
}

/*
 * Describes one signed-in account as it is written to the device account store, and derives its
 * display name from email, name and environment at construction. The nested Builder collects the
 * optional fields and a numeric login type id, then build passes everything to the package-private
 * constructor. LoginType.parseLoginTypeId maps enum names back to those same ids.
 */
package app.ui;

public final class DeviceAccount {

  boolean emailConfirmed;

  public enum LoginType {
    email, facebook, googleplus, google, docomo;

    /**
     * Maps an enum name to its numeric id, the inverse of Builder.setLoginType. Ids are not
     * ordinal positions: "google" gives 6 and "docomo" gives 5, while null or an unknown name
     * gives -1.
     */
    public static int parseLoginTypeId(String loginType) {
      if (loginType == null) {
        return -1;
      } else if (loginType.equals(email.name())) {
        return 1;
      } else if (loginType.equals(facebook.name())) {
        return 2;
      } else if (loginType.equals(googleplus.name())) {
        return 3;
      } else if (loginType.equals(google.name())) {
        return 6;
      } else if (loginType.equals(docomo.name())) {
        return 5;
      } else {
        return -1;
      }
    }
  }

  /**
   * Display name computed once in the constructor and used as the account name; later field
   * changes do not update it.
   */
  String accountName;
  public Long userId;
  String accessToken;
  private String environment;
  LoginType loginType;
  public String uidt;
  public String firstName;
  public String lastName;
  public Long birthday;
  public String gender;
  public Float height;
  public Float weight;
  public Boolean defaultHeight;
  public Boolean defaultWeight;
  public String email;
  public String avatarUrl;
  public String docomoId;
  public String docomoRefreshToken;
  public Boolean premiumUser;


  DeviceAccount(Long userId, String accessToken, LoginType loginType, String uidt,
                String firstName, String lastName, Long birthday, String gender,
                Float height, Float weight, Boolean defaultHeight, Boolean defaultWeight,
                String email, String avatarUrl, String docomoId, String docomoRefreshToken,
                boolean premiumUser, String environment, boolean emailConfirmed) {
    this.userId = userId;
    this.accessToken = accessToken;
    this.loginType = loginType;
    this.uidt = uidt;
    this.firstName = firstName;
    this.lastName = lastName;
    this.birthday = birthday;
    this.gender = gender;
    this.height = height;
    this.weight = weight;
    this.defaultHeight = defaultHeight;
    this.defaultWeight = defaultWeight;
    this.email = email;
    this.avatarUrl = avatarUrl;
    this.docomoId = docomoId;
    this.docomoRefreshToken = docomoRefreshToken;
    this.premiumUser = premiumUser;
    this.emailConfirmed = emailConfirmed;
    this.environment = environment;
    StringBuilder sb = new StringBuilder();

    // builds up the account name
    // uses email as account name otherwise full name or if full name is not set string "Facebook"
    if (!android.text.TextUtils.isEmpty(email)) {
      sb.append(email);
    } else if (android.text.TextUtils.isEmpty(firstName) && android.text.TextUtils.isEmpty(lastName)) {
      // Reached only when email, first name and last name are all empty.
      sb.append("Facebook");
    } else {
      sb.append(firstName == null ? "" : firstName);
      // The space is added only when both parts are non-null, so firstName "Ann" with a null
      // lastName gives "Ann" with no trailing space.
      if (firstName != null && lastName != null) {
        sb.append(" ");
      }
      sb.append(lastName == null ? "" : lastName);
    }
    if (environment != null && !"production".equals(environment)) {
      sb.append(" (").append(environment).append(")");
    }
    accountName = sb.toString();
  }

  /**
   * Both tokens are printed only as "<hidden>" or "null", so logging an account, as
   * addDeviceAccount does, shows whether a token is present without its value. Other fields,
   * including email, are printed as they are.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceAccount");
    sb.append(" [ ");
    sb.append("userId: ").append(this.userId).append(", ");
    sb.append("accessToken: ").append(this.accessToken == null ? "null" : "<hidden>").append(", ");
    sb.append("environment: ").append(this.environment).append(", ");
    sb.append("accountName: ").append(this.accountName).append(", ");
    sb.append("loginType: ").append(this.loginType).append(", ");
    sb.append("uidt: ").append(this.uidt).append(", ");
    sb.append("firstName: ").append(this.firstName).append(", ");
    sb.append("lastName: ").append(this.lastName).append(", ");
    sb.append("birthday: ").append(this.birthday == null ? "null" : this.birthday.toString()).append(", ");
    sb.append("gender: ").append(this.gender).append(", ");
    sb.append("height: ").append(this.height).append(", ");
    sb.append("weight: ").append(this.weight).append(", ");
    sb.append("email: ").append(this.email).append(", ");
    sb.append("avatarUrl: ").append(this.avatarUrl).append(", ");
    sb.append("docomoId: ").append(this.docomoId).append(", ");
    sb.append("docomoRefreshToken: ").append(this.docomoRefreshToken == null ? "null" : "<hidden>").append(", ");
    sb.append("isPremiumUser: ").append(this.premiumUser);
    sb.append(" ] ");
    return sb.toString();
  }

  /**
   * userId and accessToken are fixed by the constructor and loginType by setLoginType; every other
   * field is public and is set directly before build.
   */
  public static final class Builder {

    public String lastName;
    public String firstName;
    public Long birthday;
    public Float height;
    public Float weight;
    public boolean defaultHeight;
    public boolean defaultWeight;
    public String uidt;
    public String gender;
    public String email;
    public String avatarUrl;
    public Boolean premiumUser;
    public boolean emailConfirmed;
    public String docomoId;
    public String docomoRefreshToken;
    public String environment;
    private Long userId;
    private String accessToken;
    private LoginType loginType;

    public Builder(Long userId, String accessToken) {
      this.userId = userId;
      this.accessToken = accessToken;
    }

    /**
     * Accepts the ids produced by parseLoginTypeId. Any other id only logs a warning and leaves
     * loginType as it was, which is null on a fresh builder.
     */
    public final Builder setLoginType(int loginTypeId) {
      if (loginTypeId == 1) {
        loginType = LoginType.email;
      } else if (loginTypeId == 2) {
        loginType = LoginType.facebook;
      } else if (loginTypeId == 3) {
        loginType = LoginType.googleplus;
      } else if (loginTypeId == 6) {
        loginType = LoginType.google;
      } else if (loginTypeId == 5) {
        loginType = LoginType.docomo;
      } else {
        String monitoringMessage = "Login type not supported for id: " + loginTypeId;
        AppLog.tag("SSO DeviceAccount").warn(monitoringMessage);
      }
      return this;
    }

    /**
     * premiumUser is a Boolean but the constructor takes a boolean, so it must be set before build
     * or unboxing throws NullPointerException.
     */
    public final DeviceAccount build() {
      return new DeviceAccount(userId, accessToken, loginType, uidt, firstName, lastName, birthday,
                               gender, height, weight, defaultHeight, defaultWeight, email, avatarUrl,
                               docomoId, docomoRefreshToken, premiumUser, environment, emailConfirmed);
    }
  }


}

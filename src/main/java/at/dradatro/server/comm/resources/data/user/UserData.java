/*
 * Mutable, Serializable holder for one user's profile, preferences, account flags, subscriptions
 * and sport devices. It is filled and read only through paired getters and setters, with no
 * validation or cross-field checks. Every field is a boxed type or a reference, so null marks a
 * value that was never set, which is distinct from zero or false. The only conversion is
 * createdAt: it is kept as epoch milliseconds and exposed both as a Date and as the raw Long.
 * toString prints every field on one line.
 */
package at.dradatro.server.comm.resources.data.user;

import at.dradatro.server.comm.resources.data.user.v2.UserSportDevice;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance also writes both lists and all their elements. It therefore
 * succeeds only if the list implementations and the SubscriptionData and UserSportDevice elements
 * are themselves serializable.
 */
public class UserData implements Serializable {

    private String firstName;

    private String lastName;

    /**
     * This is a Float, not a float, so null means no height was supplied; unboxing it into a
     * primitive without a null check throws a NullPointerException.
     */
    private Float height;

    /**
     * Nothing in this class sets or reads this flag based on height, so callers must keep the two
     * consistent.
     */
    private Boolean isDefaultHeight;

    /**
     * Nullable like height, and not tied in code to isDefaultWeight or fatRatio; each one is set
     * on its own.
     */
    private Float weight;

    private Float fatRatio;

    private Boolean isDefaultWeight;

    private String gender;

    /**
     * Stored and returned as a raw Long with no conversion, unlike createdAt, which has Date
     * accessors; this class fixes no unit for it.
     */
    private Long birthday;

    private String countryCode;

    private String locale;

    /**
     * A Byte, while weightUnit, temperatureUnit and liquidUnit are Integer codes; the class
     * attaches no meaning or range to any of them.
     */
    private Byte unit;

    private String       avatarUrl;

    private String       avatarUrlMedium;

    private String       avatarUrlSmall;

    /**
     * Held by reference: setRoles stores the caller's list and getRoles returns that same list.
     * Changes made through either side therefore show up in this object.
     */
    private List<String> roles;

    private Integer activityLevel;

    private Boolean isDefaultActivityLevel;

    private Integer weightUnit;

    private Integer temperatureUnit;

    private Integer liquidUnit;

    private Boolean agbAccepted;

    private Boolean hasFirstLoginDialogCompleted;

    /**
     * Null until setId is called; it is not assigned anywhere else in this class.
     */
    private Integer id;

    private String localytics;

    private String membershipStatus;

    private Boolean registered;

    /**
     * Epoch milliseconds, or null when unset. setCreatedAt fills it from a Date, and getCreatedAt
     * and getCreatedAtMillis read it back in the two forms.
     */
    private Long createdAt;

    /**
     * Stored and returned by reference, like roles, so the caller and this object share one list.
     */
    private List<SubscriptionData> subscriptions;

    /**
     * Shares the caller's list as well; a null list and an empty list are kept as different
     * states.
     */
    private List<UserSportDevice> sportDevices;

    private String email;

    private Boolean isEmailConfirmed;

    private String docomoUserId;

    private Integer docomoContractStatus;

    private String uidt;
    
    private String guid;

    private String timeZone;

    private String acquisitionSource;

    /**
     * Leaves every field null; all values come in through the setters.
     */
    public UserData() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called isDefaultHeight, matching the
     * field name; the other getIs methods follow the same pattern.
     */
    public Boolean getIsDefaultHeight() { return this.isDefaultHeight; }

    public void setIsDefaultHeight(Boolean isDefaultHeight) {
        this.isDefaultHeight = isDefaultHeight;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getFatRatio() {
        return this.fatRatio;
    }

    public void setFatRatio(Float fatRatio) {
        this.fatRatio = fatRatio;
    }

    public Boolean getIsDefaultWeight() {
        return this.isDefaultWeight;
    }

    public void setIsDefaultWeight(Boolean isDefaultWeight) {
        this.isDefaultWeight = isDefaultWeight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public void setUnit(Byte unit) {
        this.unit = unit;
    }

    public Byte getUnit() {
        return unit;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrlMedium() {
        return this.avatarUrlMedium;
    }

    public void setAvatarUrlMedium(String avatarUrlMedium) {
        this.avatarUrlMedium = avatarUrlMedium;
    }

    public String getAvatarUrlSmall() {
        return this.avatarUrlSmall;
    }

    public void setAvatarUrlSmall(String avatarUrlSmall) {
        this.avatarUrlSmall = avatarUrlSmall;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public Integer getActivityLevel() {
        return this.activityLevel;
    }

    public void setActivityLevel(Integer activityLevel) {
        this.activityLevel = activityLevel;
    }

    public Boolean getIsDefaultActivityLevel() {
        return this.isDefaultActivityLevel;
    }

    public void setIsDefaultActivityLevel(Boolean isDefaultActivityLevel) {
        this.isDefaultActivityLevel = isDefaultActivityLevel;
    }

    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Integer getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(Integer temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public Integer getLiquidUnit() {
        return liquidUnit;
    }

    public void setLiquidUnit(Integer liquidUnit) {
        this.liquidUnit = liquidUnit;
    }

    public Boolean getAgbAccepted() {
        return agbAccepted;
    }

    public void setAgbAccepted(Boolean agbAccepted) {
        this.agbAccepted = agbAccepted;
    }

    public Boolean getHasFirstLoginDialogCompleted() {
        return hasFirstLoginDialogCompleted;
    }

    public void setHasFirstLoginDialogCompleted(Boolean hasFirstLoginDialogCompleted) {
        this.hasFirstLoginDialogCompleted = hasFirstLoginDialogCompleted;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocalytics() {
        return localytics;
    }

    public void setLocalytics(String localytics) {
        this.localytics = localytics;
    }

    public String getMembershipStatus() {
        return membershipStatus;
    }

    public void setMembershipStatus(String membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    /**
     * Builds a new Date on every call, so changing the returned Date leaves the stored value
     * alone. For example, a stored 1500 gives a Date 1500 ms past the epoch, while a stored null
     * gives null rather than a Date at the epoch.
     */
    public Date getCreatedAt() {
        // Without this guard, unboxing a null createdAt for the Date(long) constructor would throw
        // a NullPointerException.
        if( createdAt == null)
        {
            return null;
        }

        return new Date(createdAt);
    }

    /**
     * Returns the stored Long itself, null included, for callers that want milliseconds without
     * allocating a Date.
     */
    public Long getCreatedAtMillis() {
        return createdAt;
    }

    /**
     * Keeps only the Date's millisecond value, so later changes to the passed Date do not reach
     * this object; a null Date clears the field.
     */
    public void setCreatedAt(Date createdAt) {
        if( createdAt == null )
        {
            this.createdAt = null;
        }
        else
        {
            // Date.getTime gives milliseconds since the epoch; for example, new Date(1000L) is
            // stored as 1000.
            this.createdAt = createdAt.getTime();
        }
    }

    public List<SubscriptionData> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<SubscriptionData> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<UserSportDevice> getSportDevices() {
        return sportDevices;
    }

    public void setSportDevices(List<UserSportDevice> sportDevices) {
        this.sportDevices = sportDevices;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getIsEmailConfirmed() {
        return this.isEmailConfirmed;
    }

    public void setIsEmailConfirmed(Boolean isEmailConfirmed) {
        this.isEmailConfirmed = isEmailConfirmed;
    }

    public String getDocomoUserId() {
        return this.docomoUserId;
    }

    public void setDocomoUserId(String docomoUserId) {
        this.docomoUserId = docomoUserId;
    }

    public Integer getDocomoContractStatus() {
        return this.docomoContractStatus;
    }

    public void setDocomoContractStatus(Integer docomoContractStatus) {
        this.docomoContractStatus = docomoContractStatus;
    }

    public String getUidt() {
        return this.uidt;
    }

    public void setUidt(String uidt) {
        this.uidt = uidt;
    }
    
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getAcquisitionSource() {
        return this.acquisitionSource;
    }

    public void setAcquisitionSource(String acquisitionSource) {
        this.acquisitionSource = acquisitionSource;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, so a null name prints
        // as 'null' and cannot be told apart from the text null. createdAt appears as raw
        // milliseconds rather than a formatted date. The lists print through their own toString
        // and their elements' toString. Email and the other personal fields are included verbatim.
        return "UserData{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", height=" + height +
                ", isDefaultHeight=" + isDefaultHeight +
                ", weight=" + weight +
                ", fatRatio=" + fatRatio +
                ", isDefaultWeight=" + isDefaultWeight +
                ", gender='" + gender + '\'' +
                ", birthday=" + birthday +
                ", countryCode='" + countryCode + '\'' +
                ", locale='" + locale + '\'' +
                ", unit=" + unit +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", avatarUrlMedium='" + avatarUrlMedium + '\'' +
                ", avatarUrlSmall='" + avatarUrlSmall + '\'' +
                ", roles=" + roles +
                ", activityLevel=" + activityLevel +
                ", isDefaultActivityLevel=" + isDefaultActivityLevel +
                ", weightUnit=" + weightUnit +
                ", temperatureUnit=" + temperatureUnit +
                ", liquidUnit=" + liquidUnit +
                ", agbAccepted=" + agbAccepted +
                ", hasFirstLoginDialogCompleted=" + hasFirstLoginDialogCompleted +
                ", id=" + id +
                ", localytics='" + localytics + '\'' +
                ", membershipStatus='" + membershipStatus + '\'' +
                ", registered=" + registered +
                ", createdAt=" + createdAt +
                ", subscriptions=" + subscriptions +
                ", sportDevices=" + sportDevices +
                ", email='" + email + '\'' +
                ", isEmailConfirmed=" + isEmailConfirmed +
                ", docomoUserId='" + docomoUserId + '\'' +
                ", docomoContractStatus=" + docomoContractStatus +
                ", uidt='" + uidt + '\'' +
                ", guid='" + guid + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", acquisitionSource='" + acquisitionSource + '\'' +
                '}';
    }
}

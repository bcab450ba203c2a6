/*
 * Stores one signed-in user's profile, privacy, body, preference and goal values as strings in a
 * single private SharedPreferences file, one key per value. saveUserDataValuesInpref reads a
 * server-style JSON reply into the public fields and then calls every matching setter. Each setter
 * copies its argument into the field and commits it straight to the file. Getters never read the
 * fields; they read the file, so any instance built on the same context sees what another instance
 * committed. saveArray, getArray and the country code and time zone list methods keep lists in the
 * same file as single joined strings, and clear empties the whole file.
 */
package com.callevex.torvaren.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry two kinds of state: the public String fields, which only stage the most recent
 * parse, and the preferences file, which is what every getter returns. The fields start as null,
 * so an instance that never parsed JSON holds nothing in its fields, yet its getters still return
 * data saved earlier by any other instance.
 */
public class WellnessPrefrences {
    /**
     * Name of the file every method reads and writes. Changing it makes all values saved under the
     * old name invisible, and the getters then fall back to their defaults.
     */
    private static final String APP_SHARED_PREFS = "com.main.wellness360";
    /**
     * Log tag for every Log call in the class, taken from the simple class name. It is public and
     * not final, so other code can reassign it.
     */
    public static String TAG = WellnessPrefrences.class.getSimpleName();

    /**
     * Filled from the top-level "message" and "datetime" keys of the reply, with a fixed fallback
     * for each when the key is missing or JSON null. See saveUserDataValuesInpref for when they
     * reach the file.
     */
    public String Wellness_ImageUrlPrefix;
    public String Wellness_ServerDate;

    /**
     * These values come from the top-level keys of the reply's "data" object. Each keeps its
     * previous value (null on a new instance) when its key is missing or JSON null, and is then
     * passed unchanged to its setter.
     */
    public String Wellness_me_data_userId;
    public String Wellness_me_data_username;
    public String Wellness_me_data_companyId;
    public String Wellness_me_data_password;
    /**
     * Not filled by saveUserDataValuesInpref. Only setWellness360_userpwd writes it, under a key
     * separate from the one used for the parsed "password" value.
     */
    public String Wellness360_userpwd;
    public String Wellness_me_data_firstName;
    public String Wellness_me_data_lastName;
    public String Wellness_me_data_role;
    public String Wellness_me_data_emailId;
    public String Wellness_me_data_userPic;
    public String Wellness_me_data_status;
    public String Wellness_me_data_enabled;
    public String Wellness_me_data_createdDate;
    public String Wellness_me_data_name;
    public String Wellness_me_data_lastSyncDate;

    //add for s-health data...
    public String Wellness_me_data_sHealthactiveApp;
    /**
     * This field and the other sHealth values around it come from keys of the same names inside
     * "data". They follow the same missing-key rule as the fields above, and each key is
     * independent of the others.
     */
    public String Wellness_me_data_sHealthLastSyncDate;
    public String Wellness_me_data_sHealthNutritionactiveApp;
    public String Wellness_me_data_sHealthNutritionLastSyncDate;

    //UserPrivacySettings
    public String Wellness_me_data_ups_userPrivacySettingsId;
    public String Wellness_me_data_ups_aboutMe;
    public String Wellness_me_data_ups_location;
    public String Wellness_me_data_ups_myBody;
    public String Wellness_me_data_ups_myAchievements;
    public String Wellness_me_data_ups_calorieIntakeBurn;
    public String Wellness_me_data_ups_stepsAndDistance;
    public String Wellness_me_data_ups_activeMinutes;
    public String Wellness_me_data_ups_foods;
    public String Wellness_me_data_ups_activities;
    public String Wellness_me_data_ups_friends;
    public String Wellness_me_data_ups_sleep;
    public String Wellness_me_data_ups_challenge;
    public String Wellness_me_data_ups_badges;

    //add module value...
    public String Wellness_memodules;
    //userPersonalInfo
    public String Wellness_me_data_upi_userPersonalInfoId;
    public String Wellness_me_data_upi_gender;
    public String Wellness_me_data_upi_dob;
    public String Wellness_me_data_upi_fdob;
    public String Wellness_me_data_upi_country;
    public String Wellness_me_data_upi_city;
    public String Wellness_me_data_upi_zipPostalCode;
    public String Wellness_me_data_upi_aboutme;
    public String Wellness_me_data_upi_primaryContact;
    public String Wellness_me_data_upi_secondaryContact;
    public String Wellness_me_data_upi_address;
    public String Wellness_me_data_upi_state;
    public String Wellness_me_data_upi_department;
    public String Wellness_me_data_upi_serviceDate;
    public String Wellness_me_data_upi_locationId;
    public String Wellness_me_data_upi_interests;

    //bodyinfo
    public String Wellness_me_data_bi_userBodyId;
    public String Wellness_me_data_bi_height;
    public String Wellness_me_data_bi_strideLength;
    public String Wellness_me_data_bi_runningStrideLength;
    public String Wellness_me_data_bi_weight;
    public String Wellness_me_data_bi_heightFeet;
    public String Wellness_me_data_bi_heightInch;
    public String Wellness_me_data_bi_strideLengthInch;
    public String Wellness_me_data_bi_strideLengthFeet;
    public String Wellness_me_data_bi_displayWeight;

    //userpreferences
    public String Wellness_me_data_up_userPreferencesId;
    public String Wellness_me_data_up_foodDatabase;
    public String Wellness_me_data_up_weekStartsOn;
    public String Wellness_me_data_up_clock;
    public String Wellness_me_data_up_timezone;
    public String Wellness_me_data_up_heightUnit;
    public String Wellness_me_data_up_weightUnit;
    public String Wellness_me_data_up_distanceUnit;
    public String Wellness_me_data_up_theme;

    //usergoal
    public String Wellness_me_data_ug_id;
    public String Wellness_me_data_ug_caloriesBurn;
    public String Wellness_me_data_ug_caloriesTake;
    public String Wellness_me_data_ug_steps;
    public String Wellness_me_data_ug_targetWeight;
    public String Wellness_me_data_ug_targetBodyFat;
    public String Wellness_me_data_ug_distance;
    public String Wellness_me_data_ug_activeMinute;
    public String Wellness_me_data_ug_sleep;
    public String Wellness_me_data_ug_water;
    public String Wellness_me_data_ug_type;
    public String Wellness_me_data_ug_value;
    public String Wellness_me_data_ug_displayWeightGoal;



    /**
     * Every getter in this class follows this shape: it ignores the field and returns the string
     * stored under a key equal to the field's name, or the given default when nothing is stored.
     * For example, before any save this returns "". After setWellness_me_data_ug_value("5") it
     * returns "5" from any instance using the same context.
     */
    public String getWellness_me_data_ug_value() {
        return getInsidePrefrence("Wellness_me_data_ug_value", "");
    }

    /**
     * Every setter follows this shape: it updates the field, then writes the same value to the
     * file and commits at once. Passing null sets the field to null and, as SharedPreferences
     * defines it, removes the key, so the getter afterwards returns its default.
     */
    public void setWellness_me_data_ug_value(String wellness_me_data_ug_value) {
        this.Wellness_me_data_ug_value = wellness_me_data_ug_value;
        setInsidePrefrence("Wellness_me_data_ug_value", this.Wellness_me_data_ug_value);
    }
    /**
     * Holds the text of data.modules as read with getString; nothing in this class splits or
     * interprets it.
     */
    public String getWellness_memodules() {
        return getInsidePrefrence("Wellness_memodules", "");
    }

    public void setWellness_memodules(String wellness_memodules) {
        this.Wellness_memodules = wellness_memodules;
        setInsidePrefrence("Wellness_memodules", this.Wellness_memodules);
    }


    /**
     * The challenge and badges privacy values come from the same nested object as the other ups
     * fields. Each is stored under its own key and defaults to "".
     */
    public String getWellness_me_data_ups_challenge() {
        return getInsidePrefrence("Wellness_me_data_ups_challenge", "");
    }

    public void setWellness_me_data_ups_challenge(String wellness_me_data_ups_challenge) {
        this.Wellness_me_data_ups_challenge = wellness_me_data_ups_challenge;
        setInsidePrefrence("Wellness_me_data_ups_challenge", this.Wellness_me_data_ups_challenge);
    }

    public String getWellness_me_data_ups_badges() {
        return getInsidePrefrence("Wellness_me_data_ups_badges", "");
    }

    public void setWellness_me_data_ups_badges(String wellness_me_data_ups_badges) {
        this.Wellness_me_data_ups_badges = wellness_me_data_ups_badges;
        setInsidePrefrence("Wellness_me_data_ups_badges", this.Wellness_me_data_ups_badges);
    }


    /**
     * Returns the saved server timestamp text. After a parse without "datetime" this is the fixed
     * fallback literal; before any parse that reached the data branch it is the empty string.
     */
    public String getWellness_ServerDate() {
        return getInsidePrefrence("Wellness_ServerDate", "");
    }

    public void setWellness_ServerDate(String wellness_ServerDate) {
        this.Wellness_ServerDate = wellness_ServerDate;
        setInsidePrefrence("Wellness_ServerDate", this.Wellness_ServerDate);
    }


    /**
     * Returns the lastSyncDate text from data exactly as stored. The class never compares or
     * advances it; only setter calls change it.
     */
    public String getWellness_me_data_lastSyncDate() {
        return getInsidePrefrence("Wellness_me_data_lastSyncDate", "");
    }

    public void setWellness_me_data_lastSyncDate(String wellness_me_data_lastSyncDate) {
        this.Wellness_me_data_lastSyncDate = wellness_me_data_lastSyncDate;
        setInsidePrefrence("Wellness_me_data_lastSyncDate", this.Wellness_me_data_lastSyncDate);
    }


    public String getWellness_me_data_sHealthactiveApp() {
        return getInsidePrefrence("Wellness_me_data_sHealthactiveApp", "");
    }

    public void setWellness_me_data_sHealthactiveApp(String wellness_me_data_sHealthactiveApp) {
        this.Wellness_me_data_sHealthactiveApp = wellness_me_data_sHealthactiveApp;
        setInsidePrefrence("Wellness_me_data_sHealthactiveApp", this.Wellness_me_data_sHealthactiveApp);
    }


    /**
     * The sync-date values are stored as whatever text the reply gave, and no date format is
     * checked here.
     */
    public String getWellness_me_data_sHealthLastSyncDate() {
        return getInsidePrefrence("Wellness_me_data_sHealthLastSyncDate", "");
    }

    public void setWellness_me_data_sHealthLastSyncDate(String wellness_me_data_sHealthLastSyncDate) {
        this.Wellness_me_data_sHealthLastSyncDate = wellness_me_data_sHealthLastSyncDate;
        setInsidePrefrence("Wellness_me_data_sHealthLastSyncDate", this.Wellness_me_data_sHealthLastSyncDate);
    }


    public String getWellness_me_data_sHealthNutritionactiveApp() {
        return getInsidePrefrence("Wellness_me_data_sHealthNutritionactiveApp", "");
    }

    public void setWellness_me_data_sHealthNutritionactiveApp(String wellness_me_data_sHealthNutritionactiveApp) {
        this.Wellness_me_data_sHealthNutritionactiveApp = wellness_me_data_sHealthNutritionactiveApp;
        setInsidePrefrence("Wellness_me_data_sHealthNutritionactiveApp", this.Wellness_me_data_sHealthNutritionactiveApp);
    }


    public String getWellness_me_data_sHealthNutritionLastSyncDate() {
        return getInsidePrefrence("Wellness_me_data_sHealthNutritionLastSyncDate", "");
    }

    public void setWellness_me_data_sHealthNutritionLastSyncDate(String wellness_me_data_sHealthNutritionLastSyncDate) {
        this.Wellness_me_data_sHealthNutritionLastSyncDate = wellness_me_data_sHealthNutritionLastSyncDate;
        setInsidePrefrence("Wellness_me_data_sHealthNutritionLastSyncDate", this.Wellness_me_data_sHealthNutritionLastSyncDate);
    }


    /**
     * After a parse that reached the data branch this returns either the reply's "message" text or
     * the literal "wellness360". Before that, it returns the empty string.
     */
    public String getWellness_ImageUrlPrefix() {
        return getInsidePrefrence("Wellness_ImageUrlPrefix", "");
    }

    public void setWellness_ImageUrlPrefix(String wellness_imageUrlprefix) {
        this.Wellness_ImageUrlPrefix = wellness_imageUrlprefix;
        setInsidePrefrence("Wellness_ImageUrlPrefix", this.Wellness_ImageUrlPrefix);
    }


    /**
     * Returns "" when no user id is stored. That happens before any save, after clear, or after a
     * parse on a new instance where data.userId was missing, because the null field then removes
     * the key.
     */
    public String getWellness_me_data_userId() {
        return getInsidePrefrence("Wellness_me_data_userId", "");
    }

    public void setWellness_me_data_userId(String wellness_me_data_userId) {
        this.Wellness_me_data_userId = wellness_me_data_userId;
        setInsidePrefrence("Wellness_me_data_userId", this.Wellness_me_data_userId);
    }


    public String getWellness_me_data_username() {
        return getInsidePrefrence("Wellness_me_data_username", "");
    }

    public void setWellness_me_data_username(String wellness_me_data_username) {
        this.Wellness_me_data_username = wellness_me_data_username;
        setInsidePrefrence("Wellness_me_data_username", this.Wellness_me_data_username);
    }

    public String getWellness_me_data_companyId() {
        return getInsidePrefrence("Wellness_me_data_companyId", "");
    }

    public void setWellness_me_data_companyId(String wellness_me_data_companyId) {
        this.Wellness_me_data_companyId = wellness_me_data_companyId;
        setInsidePrefrence("Wellness_me_data_companyId", this.Wellness_me_data_companyId);
    }

    public String getWellness_me_data_password() {
        return getInsidePrefrence("Wellness_me_data_password", "");
    }

    public void setWellness_me_data_password(String wellness_me_data_password) {
        this.Wellness_me_data_password = wellness_me_data_password;
        setInsidePrefrence("Wellness_me_data_password", this.Wellness_me_data_password);
    }


    public String getWellness_me_data_firstName() {
        return getInsidePrefrence("Wellness_me_data_firstName", "");
    }

    public void setWellness_me_data_firstName(String wellness_me_data_firstName) {
        this.Wellness_me_data_firstName = wellness_me_data_firstName;
        setInsidePrefrence("Wellness_me_data_firstName", this.Wellness_me_data_firstName);
    }


    public String getWellness_me_data_lastName() {
        return getInsidePrefrence("Wellness_me_data_lastName", "");
    }

    public void setWellness_me_data_lastName(String wellness_me_data_lastName) {
        this.Wellness_me_data_lastName = wellness_me_data_lastName;
        setInsidePrefrence("Wellness_me_data_lastName", this.Wellness_me_data_lastName);
    }


    public String getWellness_me_data_role() {
        return getInsidePrefrence("Wellness_me_data_role", "");
    }

    public void setWellness_me_data_role(String wellness_me_data_role) {
        this.Wellness_me_data_role = wellness_me_data_role;
        setInsidePrefrence("Wellness_me_data_role", this.Wellness_me_data_role);
    }


    public String getWellness_me_data_emailId() {
        return getInsidePrefrence("Wellness_me_data_emailId", "");
    }

    public void setWellness_me_data_emailId(String wellness_me_data_emailId) {
        this.Wellness_me_data_emailId = wellness_me_data_emailId;
        setInsidePrefrence("Wellness_me_data_emailId", this.Wellness_me_data_emailId);
    }


    public String getWellness_me_data_userPic() {
        return getInsidePrefrence("Wellness_me_data_userPic", "");
    }

    public void setWellness_me_data_userPic(String wellness_me_data_userPic) {
        this.Wellness_me_data_userPic = wellness_me_data_userPic;
        setInsidePrefrence("Wellness_me_data_userPic", this.Wellness_me_data_userPic);
    }


    public String getWellness_me_data_status() {
        return getInsidePrefrence("Wellness_me_data_status", "");
    }

    public void setWellness_me_data_status(String wellness_me_data_status) {
        this.Wellness_me_data_status = wellness_me_data_status;
        setInsidePrefrence("Wellness_me_data_status", this.Wellness_me_data_status);
    }


    public String getWellness_me_data_enabled() {
        return getInsidePrefrence("Wellness_me_data_enabled", "");
    }

    public void setWellness_me_data_enabled(String wellness_me_data_enabled) {
        this.Wellness_me_data_enabled = wellness_me_data_enabled;
        setInsidePrefrence("Wellness_me_data_enabled", this.Wellness_me_data_enabled);
    }

    public String getWellness_me_data_createdDate() {
        return getInsidePrefrence("Wellness_me_data_createdDate", "");
    }

    public void setWellness_me_data_createdDate(String wellness_me_data_createdDate) {
        this.Wellness_me_data_createdDate = wellness_me_data_createdDate;
        setInsidePrefrence("Wellness_me_data_createdDate", this.Wellness_me_data_createdDate);
    }


    public String getWellness_me_data_name() {
        return getInsidePrefrence("Wellness_me_data_name", "");
    }

    public void setWellness_me_data_name(String wellness_me_data_name) {
        this.Wellness_me_data_name = wellness_me_data_name;
        setInsidePrefrence("Wellness_me_data_name", this.Wellness_me_data_name);
    }


    /**
     * Unlike most getters, the fallback here is the in-memory field rather than "". On a fresh
     * instance with nothing stored that returns null. On an instance whose field was set but whose
     * key was later removed by clear, it returns the stale field value. Callers must accept a null
     * result.
     */
    public String getWellness_me_data_ups_userPrivacySettingsId() {
        return getInsidePrefrence("Wellness_me_data_ups_userPrivacySettingsId", this.Wellness_me_data_ups_userPrivacySettingsId);
    }

    public void setWellness_me_data_ups_userPrivacySettingsId(String wellness_me_data_ups_userPrivacySettingsId) {
        this.Wellness_me_data_ups_userPrivacySettingsId = wellness_me_data_ups_userPrivacySettingsId;
        setInsidePrefrence("Wellness_me_data_ups_userPrivacySettingsId", this.Wellness_me_data_ups_userPrivacySettingsId);
    }


    public String getWellness_me_data_ups_aboutMe() {
        return getInsidePrefrence("Wellness_me_data_ups_aboutMe", "");
    }

    public void setWellness_me_data_ups_aboutMe(String wellness_me_data_ups_aboutMe) {
        this.Wellness_me_data_ups_aboutMe = wellness_me_data_ups_aboutMe;
        setInsidePrefrence("Wellness_me_data_ups_aboutMe", this.Wellness_me_data_ups_aboutMe);
    }


    /**
     * Same fallback rule as the settings-id getter. With no stored value it returns the field,
     * which is null on a new instance and may be a stale value after clear.
     */
    public String getWellness_me_data_ups_location() {
        return getInsidePrefrence("Wellness_me_data_ups_location", this.Wellness_me_data_ups_location);
    }

    public void setWellness_me_data_ups_location(String wellness_me_data_ups_location) {
        this.Wellness_me_data_ups_location = wellness_me_data_ups_location;
        setInsidePrefrence("Wellness_me_data_ups_location", this.Wellness_me_data_ups_location);
    }


    public String getWellness_me_data_ups_myBody() {
        return getInsidePrefrence("Wellness_me_data_ups_myBody", "");
    }

    public void setWellness_me_data_ups_myBody(String wellness_me_data_ups_myBody) {
        this.Wellness_me_data_ups_myBody = wellness_me_data_ups_myBody;
        setInsidePrefrence("Wellness_me_data_ups_myBody", this.Wellness_me_data_ups_myBody);
    }


    public String getWellness_me_data_ups_myAchievements() {
        return getInsidePrefrence("Wellness_me_data_ups_myAchievements", "");
    }

    public void setWellness_me_data_ups_myAchievements(String wellness_me_data_ups_myAchievements) {
        this.Wellness_me_data_ups_myAchievements = wellness_me_data_ups_myAchievements;
        setInsidePrefrence("Wellness_me_data_ups_myAchievements", this.Wellness_me_data_ups_myAchievements);
    }


    public String getWellness_me_data_ups_calorieIntakeBurn() {
        return getInsidePrefrence("Wellness_me_data_ups_calorieIntakeBurn", "");
    }

    public void setWellness_me_data_ups_calorieIntakeBurn(String wellness_me_data_ups_calorieIntakeBurn) {
        this.Wellness_me_data_ups_calorieIntakeBurn = wellness_me_data_ups_calorieIntakeBurn;
        setInsidePrefrence("Wellness_me_data_ups_calorieIntakeBurn", this.Wellness_me_data_ups_calorieIntakeBurn);
    }


    public String getWellness_me_data_ups_stepsAndDistance() {
        return getInsidePrefrence("Wellness_me_data_ups_stepsAndDistance", "");
    }

    public void setWellness_me_data_ups_stepsAndDistance(String wellness_me_data_ups_stepsAndDistance) {
        this.Wellness_me_data_ups_stepsAndDistance = wellness_me_data_ups_stepsAndDistance;
        setInsidePrefrence("Wellness_me_data_ups_stepsAndDistance", this.Wellness_me_data_ups_stepsAndDistance);
    }


    /**
     * The only getter whose default is "ANY_ONE". Suppose the reply's privacy object lacks
     * activeMinutes and the instance is new: the null field removes the key, and this default is
     * returned.
     */
    public String getWellness_me_data_ups_activeMinutes() {
        return getInsidePrefrence("Wellness_me_data_ups_activeMinutes", "ANY_ONE");
    }

    public void setWellness_me_data_ups_activeMinutes(String wellness_me_data_ups_activeMinutes) {
        this.Wellness_me_data_ups_activeMinutes = wellness_me_data_ups_activeMinutes;
        setInsidePrefrence("Wellness_me_data_ups_activeMinutes", this.Wellness_me_data_ups_activeMinutes);
    }


    public String getWellness_me_data_ups_foods() {
        return getInsidePrefrence("Wellness_me_data_ups_foods", "");
    }

    public void setWellness_me_data_ups_foods(String wellness_me_data_ups_foods) {
        this.Wellness_me_data_ups_foods = wellness_me_data_ups_foods;
        setInsidePrefrence("Wellness_me_data_ups_foods", this.Wellness_me_data_ups_foods);
    }


    public String getWellness_me_data_ups_activities() {
        return getInsidePrefrence("Wellness_me_data_ups_activities", "");
    }

    public void setWellness_me_data_ups_activities(String wellness_me_data_ups_activities) {
        this.Wellness_me_data_ups_activities = wellness_me_data_ups_activities;
        setInsidePrefrence("Wellness_me_data_ups_activities", this.Wellness_me_data_ups_activities);
    }


    public String getWellness_me_data_ups_friends() {
        return getInsidePrefrence("Wellness_me_data_ups_friends", "");
    }

    public void setWellness_me_data_ups_friends(String wellness_me_data_ups_friends) {
        this.Wellness_me_data_ups_friends = wellness_me_data_ups_friends;
        setInsidePrefrence("Wellness_me_data_ups_friends", this.Wellness_me_data_ups_friends);
    }


    public String getWellness_me_data_ups_sleep() {
        return getInsidePrefrence("Wellness_me_data_ups_sleep", "");
    }

    public void setWellness_me_data_ups_sleep(String wellness_me_data_ups_sleep) {
        this.Wellness_me_data_ups_sleep = wellness_me_data_ups_sleep;
        setInsidePrefrence("Wellness_me_data_ups_sleep", this.Wellness_me_data_ups_sleep);
    }


    public String getWellness_me_data_upi_userPersonalInfoId() {
        return getInsidePrefrence("Wellness_me_data_upi_userPersonalInfoId", "");
    }

    public void setWellness_me_data_upi_userPersonalInfoId(String wellness_me_data_upi_userPersonalInfoId) {
        this.Wellness_me_data_upi_userPersonalInfoId = wellness_me_data_upi_userPersonalInfoId;
        setInsidePrefrence("Wellness_me_data_upi_userPersonalInfoId", this.Wellness_me_data_upi_userPersonalInfoId);
    }


    public String getWellness_me_data_upi_gender() {
        return getInsidePrefrence("Wellness_me_data_upi_gender", "");
    }

    public void setWellness_me_data_upi_gender(String wellness_me_data_upi_gender) {
        this.Wellness_me_data_upi_gender = wellness_me_data_upi_gender;
        setInsidePrefrence("Wellness_me_data_upi_gender", this.Wellness_me_data_upi_gender);
    }


    public String getWellness_me_data_upi_dob() {
        return getInsidePrefrence("Wellness_me_data_upi_dob", "");
    }

    public void setWellness_me_data_upi_dob(String wellness_me_data_upi_dob) {
        this.Wellness_me_data_upi_dob = wellness_me_data_upi_dob;
        setInsidePrefrence("Wellness_me_data_upi_dob", this.Wellness_me_data_upi_dob);
    }


    public String getWellness_me_data_upi_fdob() {
        return getInsidePrefrence("Wellness_me_data_upi_fdob", "");
    }

    public void setWellness_me_data_upi_fdob(String wellness_me_data_upi_fdob) {
        this.Wellness_me_data_upi_fdob = wellness_me_data_upi_fdob;
        setInsidePrefrence("Wellness_me_data_upi_fdob", this.Wellness_me_data_upi_fdob);
    }


    public String getWellness_me_data_upi_country() {
        return getInsidePrefrence("Wellness_me_data_upi_country", "");
    }

    public void setWellness_me_data_upi_country(String wellness_me_data_upi_country) {
        this.Wellness_me_data_upi_country = wellness_me_data_upi_country;
        setInsidePrefrence("Wellness_me_data_upi_country", this.Wellness_me_data_upi_country);
    }


    public String getWellness_me_data_upi_city() {
        return getInsidePrefrence("Wellness_me_data_upi_city", "");
    }

    public void setWellness_me_data_upi_city(String wellness_me_data_upi_city) {
        this.Wellness_me_data_upi_city = wellness_me_data_upi_city;
        setInsidePrefrence("Wellness_me_data_upi_city", this.Wellness_me_data_upi_city);
    }


    public String getWellness_me_data_upi_zipPostalCode() {
        return getInsidePrefrence("Wellness_me_data_upi_zipPostalCode", "");
    }

    public void setWellness_me_data_upi_zipPostalCode(String wellness_me_data_upi_zipPostalCode) {
        this.Wellness_me_data_upi_zipPostalCode = wellness_me_data_upi_zipPostalCode;
        setInsidePrefrence("Wellness_me_data_upi_zipPostalCode", this.Wellness_me_data_upi_zipPostalCode);
    }


    /**
     * Reads the personal-info copy of aboutMe, which is kept under its own key.
     * getWellness_me_data_ups_aboutMe reads the privacy-settings value that came from the JSON key
     * of the same name.
     */
    public String getWellness_me_data_upi_aboutme() {
        return getInsidePrefrence("Wellness_me_data_upi_aboutme", "");
    }

    public void setWellness_me_data_upi_aboutme(String wellness_me_data_upi_aboutme) {
        this.Wellness_me_data_upi_aboutme = wellness_me_data_upi_aboutme;
        setInsidePrefrence("Wellness_me_data_upi_aboutme", this.Wellness_me_data_upi_aboutme);
    }


    public String getWellness_me_data_upi_primaryContact() {
        return getInsidePrefrence("Wellness_me_data_upi_primaryContact", "");
    }

    public void setWellness_me_data_upi_primaryContact(String wellness_me_data_upi_primaryContact) {
        this.Wellness_me_data_upi_primaryContact = wellness_me_data_upi_primaryContact;
        setInsidePrefrence("Wellness_me_data_upi_primaryContact", this.Wellness_me_data_upi_primaryContact);
    }


    public String getWellness_me_data_upi_secondaryContact() {
        return getInsidePrefrence("Wellness_me_data_upi_secondaryContact", "");
    }

    public void setWellness_me_data_upi_secondaryContact(String wellness_me_data_upi_secondaryContact) {
        this.Wellness_me_data_upi_secondaryContact = wellness_me_data_upi_secondaryContact;
        setInsidePrefrence("Wellness_me_data_upi_secondaryContact", this.Wellness_me_data_upi_secondaryContact);
    }


    public String getWellness_me_data_upi_address() {
        return getInsidePrefrence("Wellness_me_data_upi_address", "");
    }

    public void setWellness_me_data_upi_address(String wellness_me_data_upi_address) {
        this.Wellness_me_data_upi_address = wellness_me_data_upi_address;
        setInsidePrefrence("Wellness_me_data_upi_address", this.Wellness_me_data_upi_address);
    }


    public String getWellness_me_data_upi_state() {
        return getInsidePrefrence("Wellness_me_data_upi_state", "");
    }

    public void setWellness_me_data_upi_state(String wellness_me_data_upi_state) {
        this.Wellness_me_data_upi_state = wellness_me_data_upi_state;
        setInsidePrefrence("Wellness_me_data_upi_state", this.Wellness_me_data_upi_state);
    }


    public String getWellness_me_data_upi_department() {
        return getInsidePrefrence("Wellness_me_data_upi_department", "");
    }

    public void setWellness_me_data_upi_department(String wellness_me_data_upi_department) {
        this.Wellness_me_data_upi_department = wellness_me_data_upi_department;
        setInsidePrefrence("Wellness_me_data_upi_department", this.Wellness_me_data_upi_department);
    }


    public String getWellness_me_data_upi_serviceDate() {
        return getInsidePrefrence("Wellness_me_data_upi_serviceDate", "");
    }

    public void setWellness_me_data_upi_serviceDate(String wellness_me_data_upi_serviceDate) {
        this.Wellness_me_data_upi_serviceDate = wellness_me_data_upi_serviceDate;
        setInsidePrefrence("Wellness_me_data_upi_serviceDate", this.Wellness_me_data_upi_serviceDate);
    }


    public String getWellness_me_data_upi_locationId() {
        return getInsidePrefrence("Wellness_me_data_upi_locationId", "");
    }

    public void setWellness_me_data_upi_locationId(String wellness_me_data_upi_locationId) {
        this.Wellness_me_data_upi_locationId = wellness_me_data_upi_locationId;
        setInsidePrefrence("Wellness_me_data_upi_locationId", this.Wellness_me_data_upi_locationId);
    }


    public String getWellness_me_data_upi_interests() {
        return getInsidePrefrence("Wellness_me_data_upi_interests", "");
    }

    public void setWellness_me_data_upi_interests(String wellness_me_data_upi_interests) {
        this.Wellness_me_data_upi_interests = wellness_me_data_upi_interests;
        setInsidePrefrence("Wellness_me_data_upi_interests", this.Wellness_me_data_upi_interests);
    }


    public String getWellness_me_data_bi_userBodyId() {
        return getInsidePrefrence("Wellness_me_data_bi_userBodyId", "");
    }

    public void setWellness_me_data_bi_userBodyId(String wellness_me_data_bi_userBodyId) {
        this.Wellness_me_data_bi_userBodyId = wellness_me_data_bi_userBodyId;
        setInsidePrefrence("Wellness_me_data_bi_userBodyId", this.Wellness_me_data_bi_userBodyId);
    }


    public String getWellness_me_data_bi_height() {
        return getInsidePrefrence("Wellness_me_data_bi_height", "");
    }

    public void setWellness_me_data_bi_height(String wellness_me_data_bi_height) {
        this.Wellness_me_data_bi_height = wellness_me_data_bi_height;
        setInsidePrefrence("Wellness_me_data_bi_height", this.Wellness_me_data_bi_height);
    }


    public String getWellness_me_data_bi_strideLength() {
        return getInsidePrefrence("Wellness_me_data_bi_strideLength", "");
    }

    public void setWellness_me_data_bi_strideLength(String wellness_me_data_bi_strideLength) {
        this.Wellness_me_data_bi_strideLength = wellness_me_data_bi_strideLength;
        setInsidePrefrence("Wellness_me_data_bi_strideLength", this.Wellness_me_data_bi_strideLength);
    }


    public String getWellness_me_data_bi_runningStrideLength() {
        return getInsidePrefrence("Wellness_me_data_bi_runningStrideLength", "");
    }

    public void setWellness_me_data_bi_runningStrideLength(String wellness_me_data_bi_runningStrideLength) {
        this.Wellness_me_data_bi_runningStrideLength = wellness_me_data_bi_runningStrideLength;
        setInsidePrefrence("Wellness_me_data_bi_runningStrideLength", this.Wellness_me_data_bi_runningStrideLength);
    }


    public String getWellness_me_data_bi_weight() {
        return getInsidePrefrence("Wellness_me_data_bi_weight", "");
    }

    public void setWellness_me_data_bi_weight(String wellness_me_data_bi_weight) {
        this.Wellness_me_data_bi_weight = wellness_me_data_bi_weight;
        setInsidePrefrence("Wellness_me_data_bi_weight", this.Wellness_me_data_bi_weight);
    }


    public String getWellness_me_data_bi_heightFeet() {
        return getInsidePrefrence("Wellness_me_data_bi_heightFeet", "");
    }

    public void setWellness_me_data_bi_heightFeet(String wellness_me_data_bi_heightFeet) {
        this.Wellness_me_data_bi_heightFeet = wellness_me_data_bi_heightFeet;
        setInsidePrefrence("Wellness_me_data_bi_heightFeet", this.Wellness_me_data_bi_heightFeet);
    }


    public String getWellness_me_data_bi_heightInch() {
        return getInsidePrefrence("Wellness_me_data_bi_heightInch", "");
    }

    public void setWellness_me_data_bi_heightInch(String wellness_me_data_bi_heightInch) {
        this.Wellness_me_data_bi_heightInch = wellness_me_data_bi_heightInch;
        setInsidePrefrence("Wellness_me_data_bi_heightInch", this.Wellness_me_data_bi_heightInch);
    }


    public String getWellness_me_data_bi_strideLengthInch() {
        return getInsidePrefrence("Wellness_me_data_bi_strideLengthInch", "");
    }

    public void setWellness_me_data_bi_strideLengthInch(String wellness_me_data_bi_strideLengthInch) {
        this.Wellness_me_data_bi_strideLengthInch = wellness_me_data_bi_strideLengthInch;
        setInsidePrefrence("Wellness_me_data_bi_strideLengthInch", this.Wellness_me_data_bi_strideLengthInch);
    }


    public String getWellness_me_data_bi_strideLengthFeet() {
        return getInsidePrefrence("Wellness_me_data_bi_strideLengthFeet", "");
    }

    public void setWellness_me_data_bi_strideLengthFeet(String wellness_me_data_bi_strideLengthFeet) {
        this.Wellness_me_data_bi_strideLengthFeet = wellness_me_data_bi_strideLengthFeet;
        setInsidePrefrence("Wellness_me_data_bi_strideLengthFeet", this.Wellness_me_data_bi_strideLengthFeet);
    }


    public String getWellness_me_data_bi_displayWeight() {
        return getInsidePrefrence("Wellness_me_data_bi_displayWeight", "");
    }

    public void setWellness_me_data_bi_displayWeight(String wellness_me_data_bi_displayWeight) {
        this.Wellness_me_data_bi_displayWeight = wellness_me_data_bi_displayWeight;
        setInsidePrefrence("Wellness_me_data_bi_displayWeight", this.Wellness_me_data_bi_displayWeight);
    }


    public String getWellness_me_data_up_userPreferencesId() {
        return getInsidePrefrence("Wellness_me_data_up_userPreferencesId", "");
    }

    public void setWellness_me_data_up_userPreferencesId(String wellness_me_data_up_userPreferencesId) {
        this.Wellness_me_data_up_userPreferencesId = wellness_me_data_up_userPreferencesId;
        setInsidePrefrence("Wellness_me_data_up_userPreferencesId", this.Wellness_me_data_up_userPreferencesId);
    }


    /**
     * When the reply had a "userPreferenceses" object with a null or missing foodDatabase, the
     * parser stores "UK", so this returns "UK". It returns "" only when nothing was stored, such
     * as when that whole object was absent on a new instance.
     */
    public String getWellness_me_data_up_foodDatabase() {
        return getInsidePrefrence("Wellness_me_data_up_foodDatabase", "");
    }

    public void setWellness_me_data_up_foodDatabase(String wellness_me_data_up_foodDatabase) {
        this.Wellness_me_data_up_foodDatabase = wellness_me_data_up_foodDatabase;
        setInsidePrefrence("Wellness_me_data_up_foodDatabase", this.Wellness_me_data_up_foodDatabase);
    }


    public String getWellness_me_data_up_weekStartsOn() {
        return getInsidePrefrence("Wellness_me_data_up_weekStartsOn", "");
    }

    public void setWellness_me_data_up_weekStartsOn(String wellness_me_data_up_weekStartsOn) {
        this.Wellness_me_data_up_weekStartsOn = wellness_me_data_up_weekStartsOn;
        setInsidePrefrence("Wellness_me_data_up_weekStartsOn", this.Wellness_me_data_up_weekStartsOn);
    }


    public String getWellness_me_data_up_clock() {
        return getInsidePrefrence("Wellness_me_data_up_clock", "");
    }

    public void setWellness_me_data_up_clock(String wellness_me_data_up_clock) {
        this.Wellness_me_data_up_clock = wellness_me_data_up_clock;
        setInsidePrefrence("Wellness_me_data_up_clock", this.Wellness_me_data_up_clock);
    }


    public String getWellness_me_data_up_timezone() {
        return getInsidePrefrence("Wellness_me_data_up_timezone", "");
    }

    public void setWellness_me_data_up_timezone(String wellness_me_data_up_timezone) {
        this.Wellness_me_data_up_timezone = wellness_me_data_up_timezone;
        setInsidePrefrence("Wellness_me_data_up_timezone", this.Wellness_me_data_up_timezone);
    }

    public String getWellness_me_data_up_heightUnit() {
        return getInsidePrefrence("Wellness_me_data_up_heightUnit", "");
    }

    public void setWellness_me_data_up_heightUnit(String wellness_me_data_up_heightUnit) {
        this.Wellness_me_data_up_heightUnit = wellness_me_data_up_heightUnit;
        setInsidePrefrence("Wellness_me_data_up_heightUnit", this.Wellness_me_data_up_heightUnit);
    }

    public String getWellness_me_data_up_weightUnit() {
        return getInsidePrefrence("Wellness_me_data_up_weightUnit", "");
    }

    public void setWellness_me_data_up_weightUnit(String wellness_me_data_up_weightUnit) {
        this.Wellness_me_data_up_weightUnit = wellness_me_data_up_weightUnit;
        setInsidePrefrence("Wellness_me_data_up_weightUnit", this.Wellness_me_data_up_weightUnit);
    }

    public String getWellness_me_data_up_distanceUnit() {
        return getInsidePrefrence("Wellness_me_data_up_distanceUnit", "");
    }

    public void setWellness_me_data_up_distanceUnit(String wellness_me_data_up_distanceUnit) {
        this.Wellness_me_data_up_distanceUnit = wellness_me_data_up_distanceUnit;
        setInsidePrefrence("Wellness_me_data_up_distanceUnit", this.Wellness_me_data_up_distanceUnit);
    }

    public String getWellness_me_data_up_theme() {
        return getInsidePrefrence("Wellness_me_data_up_theme", "");
    }

    public void setWellness_me_data_up_theme(String wellness_me_data_up_theme) {
        this.Wellness_me_data_up_theme = wellness_me_data_up_theme;
        setInsidePrefrence("Wellness_me_data_up_theme",this.Wellness_me_data_up_theme);
    }


    public String getWellness_me_data_ug_id() {
        return getInsidePrefrence("Wellness_me_data_ug_id", "");
    }

    public void setWellness_me_data_ug_id(String wellness_me_data_ug_id) {
        this.Wellness_me_data_ug_id = wellness_me_data_ug_id;
        setInsidePrefrence("Wellness_me_data_ug_id", this.Wellness_me_data_ug_id);
    }


    /**
     * Defaults to "0" when unset, as do the steps, targetWeight, activeMinute and sleep goal
     * getters; the other goal getters default to "". So a goal missing from the reply on a fresh
     * instance reads back as "0" here but as "" for caloriesTake.
     */
    public String getWellness_me_data_ug_caloriesBurn() {
        return getInsidePrefrence("Wellness_me_data_ug_caloriesBurn", "0");
    }

    public void setWellness_me_data_ug_caloriesBurn(String wellness_me_data_ug_caloriesBurn) {
        this.Wellness_me_data_ug_caloriesBurn = wellness_me_data_ug_caloriesBurn;
        setInsidePrefrence("Wellness_me_data_ug_caloriesBurn", this.Wellness_me_data_ug_caloriesBurn);
    }


    public String getWellness_me_data_ug_caloriesTake() {
        return getInsidePrefrence("Wellness_me_data_ug_caloriesTake", "");
    }

    public void setWellness_me_data_ug_caloriesTake(String wellness_me_data_ug_caloriesTake) {
        this.Wellness_me_data_ug_caloriesTake = wellness_me_data_ug_caloriesTake;
        setInsidePrefrence("Wellness_me_data_ug_caloriesTake", this.Wellness_me_data_ug_caloriesTake);
    }


    public String getWellness_me_data_ug_steps() {
        return getInsidePrefrence("Wellness_me_data_ug_steps", "0");
    }

    public void setWellness_me_data_ug_steps(String wellness_me_data_ug_steps) {
        this.Wellness_me_data_ug_steps = wellness_me_data_ug_steps;
        setInsidePrefrence("Wellness_me_data_ug_steps", this.Wellness_me_data_ug_steps);
    }


    public String getWellness_me_data_ug_targetWeight() {
        return getInsidePrefrence("Wellness_me_data_ug_targetWeight", "0");
    }

    public void setWellness_me_data_ug_targetWeight(String wellness_me_data_ug_targetWeight) {
        this.Wellness_me_data_ug_targetWeight = wellness_me_data_ug_targetWeight;
        setInsidePrefrence("Wellness_me_data_ug_targetWeight", this.Wellness_me_data_ug_targetWeight);
    }


    public String getWellness_me_data_ug_targetBodyFat() {
        return getInsidePrefrence("Wellness_me_data_ug_targetBodyFat", "");
    }

    public void setWellness_me_data_ug_targetBodyFat(String wellness_me_data_ug_targetBodyFat) {
        this.Wellness_me_data_ug_targetBodyFat = wellness_me_data_ug_targetBodyFat;
        setInsidePrefrence("Wellness_me_data_ug_targetBodyFat", this.Wellness_me_data_ug_targetBodyFat);
    }


    public String getWellness_me_data_ug_distance() {
        return getInsidePrefrence("Wellness_me_data_ug_distance", "");
    }

    public void setWellness_me_data_ug_distance(String wellness_me_data_ug_distance) {
        this.Wellness_me_data_ug_distance = wellness_me_data_ug_distance;
        setInsidePrefrence("Wellness_me_data_ug_distance", this.Wellness_me_data_ug_distance);
    }


    public String getWellness_me_data_ug_activeMinute() {
        return getInsidePrefrence("Wellness_me_data_ug_activeMinute", "0");
    }

    public void setWellness_me_data_ug_activeMinute(String wellness_me_data_ug_activeMinute) {
        this.Wellness_me_data_ug_activeMinute = wellness_me_data_ug_activeMinute;
        setInsidePrefrence("Wellness_me_data_ug_activeMinute", this.Wellness_me_data_ug_activeMinute);
    }


    public String getWellness_me_data_ug_sleep() {
        return getInsidePrefrence("Wellness_me_data_ug_sleep", "0");
    }

    public void setWellness_me_data_ug_sleep(String wellness_me_data_ug_sleep) {
        this.Wellness_me_data_ug_sleep = wellness_me_data_ug_sleep;
        setInsidePrefrence("Wellness_me_data_ug_sleep", this.Wellness_me_data_ug_sleep);
    }


    public String getWellness_me_data_ug_water() {
        return getInsidePrefrence("Wellness_me_data_ug_water", "");
    }

    public void setWellness_me_data_ug_water(String wellness_me_data_ug_water) {
        this.Wellness_me_data_ug_water = wellness_me_data_ug_water;
        setInsidePrefrence("Wellness_me_data_ug_water", this.Wellness_me_data_ug_water);
    }


    public String getWellness_me_data_ug_type() {
        return getInsidePrefrence("Wellness_me_data_ug_type", "");
    }

    public void setWellness_me_data_ug_type(String wellness_me_data_ug_type) {
        this.Wellness_me_data_ug_type = wellness_me_data_ug_type;
        setInsidePrefrence("Wellness_me_data_ug_type", this.Wellness_me_data_ug_type);
    }

    /**
     * Holds the reply's displayWeightGoal text, separate from the targetWeight value, and defaults
     * to "" rather than "0".
     */
    public String getWellness_me_data_ug_displayWeightGoal() {
        return getInsidePrefrence("Wellness_me_data_ug_displayWeightGoal", "");
    }

    public void setWellness_me_data_ug_displayWeightGoal(String wellness_me_data_ug_displayWeightGoal) {
        this.Wellness_me_data_ug_displayWeightGoal = wellness_me_data_ug_displayWeightGoal;
        setInsidePrefrence("Wellness_me_data_ug_displayWeightGoal", this.Wellness_me_data_ug_displayWeightGoal);
    }

    /**
     * The preferences handle all reads go through. The constructors set it, and each country code
     * and time zone list method rebinds it from the context it is given.
     */
    private SharedPreferences appSharedPrefs;
    /**
     * One editor is created per instance and reused by every write, and each setter commits
     * through it. It is public, so outside code can stage more changes on it; those changes are
     * written on the next commit any method here makes.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Binds the instance to the private file through the given context. No values are read until a
     * getter is called.
     */
    public WellnessPrefrences(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    /**
     * Binds to the file like the one-argument constructor, then parses and saves the reply at
     * once. The editor must exist before saveUserDataValuesInpref runs, since every setter it
     * calls commits through prefsEditor, so the order of these three lines matters.
     */
    public WellnessPrefrences(Context context, JSONObject jsonObject) {
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
        saveUserDataValuesInpref(jsonObject);
    }

    /**
     * Copies a reply into the fields and then persists them. Top-level "message" and "datetime" go
     * to the image prefix and server date. Everything else comes from "data" and its nested
     * userPrivacySettingses, userPersonalInfo, bodyInfo, userPreferenceses and userGoal objects. A
     * value is taken only when its key is present and not JSON null, since isNull is true in both
     * cases. jsonObj must not be null: the first isNull call would throw NullPointerException,
     * which no catch here handles.
     */
    public void saveUserDataValuesInpref(JSONObject jsonObj){

        // The fallback "wellness360" applies when "message" is missing or JSON null. If getString
        // throws, the stack trace is printed and the field keeps its previous value.
        try {
            if (!jsonObj.isNull("message")) {
                Wellness_ImageUrlPrefix = jsonObj.getString("message");
            } else
                Wellness_ImageUrlPrefix = "wellness360";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same pattern for the server time: the reply's "datetime" text, or a fixed timestamp
        // literal when the key is missing or JSON null.
        try {
            if (!jsonObj.isNull("datetime")) {
                Wellness_ServerDate = jsonObj.getString("datetime");
            } else
                Wellness_ServerDate = "2015-10-17 06:50:49";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without a "data" object nothing is persisted at all, because every setter call,
        // including those for the image prefix and server date just parsed, sits inside the else
        // branch. Those two fields change in memory only, and the getters keep returning the
        // earlier stored values.
        if (jsonObj.isNull("data")) {
            Log.d(TAG, "Check Here...if data object is null");
        } else {
            // One try covers every lookup below. The first JSONException skips all remaining
            // lookups; examples are "data" itself not being an object, or a nested key such as
            // "bodyInfo" holding a non-object value. Fields assigned before the exception are
            // still saved afterwards, and later ones keep their old values.
            try {

                // Each top-level value follows this check-then-read pattern and fetches the data
                // object again with getJSONObject every time. A null or missing key only logs and
                // leaves the field unchanged.
                if (jsonObj.getJSONObject("data").isNull("userId")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_userId = jsonObj.getJSONObject("data").getString("userId");
                    Log.d(TAG, "Checking her user id......" + Wellness_me_data_userId);
                }

                if (jsonObj.getJSONObject("data").isNull("modules")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_memodules = jsonObj.getJSONObject("data").getString("modules");
                    Log.d(TAG, "Checking her Wellness_memodules......" + Wellness_memodules);
                }


                if (jsonObj.getJSONObject("data").isNull("username")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_username = jsonObj.getJSONObject("data").getString("username");
                }

                if (jsonObj.getJSONObject("data").isNull("companyId")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_companyId = jsonObj.getJSONObject("data").getString("companyId");
                }


                if (jsonObj.getJSONObject("data").isNull("password")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_password = jsonObj.getJSONObject("data").getString("password");
                }


                if (jsonObj.getJSONObject("data").isNull("firstName")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_firstName = jsonObj.getJSONObject("data").getString("firstName");
                }


                if (jsonObj.getJSONObject("data").isNull("lastName")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_lastName = jsonObj.getJSONObject("data").getString("lastName");
                }

                if (jsonObj.getJSONObject("data").isNull("role")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_role = jsonObj.getJSONObject("data").getString("role");
                }


                if (jsonObj.getJSONObject("data").isNull("emailId")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_emailId = jsonObj.getJSONObject("data").getString("emailId");
                }


                if (jsonObj.getJSONObject("data").isNull("userPic")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_userPic = jsonObj.getJSONObject("data").getString("userPic");
                }


                if (jsonObj.getJSONObject("data").isNull("status")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_status = jsonObj.getJSONObject("data").getString("status");
                }


                if (jsonObj.getJSONObject("data").isNull("enabled")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_enabled = jsonObj.getJSONObject("data").getString("enabled");
                }


                if (jsonObj.getJSONObject("data").isNull("createdDate")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_createdDate = jsonObj.getJSONObject("data").getString("createdDate");
                }


                // name is read from its own key; it is not built from firstName and lastName here,
                // so the three can disagree.
                if (jsonObj.getJSONObject("data").isNull("name")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_name = jsonObj.getJSONObject("data").getString("name");
                }


                if (jsonObj.getJSONObject("data").isNull("lastSyncDate")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_lastSyncDate = jsonObj.getJSONObject("data").getString("lastSyncDate");
                }


                // The two sHealth active-app values and their sync dates are read the same way. A
                // reply carrying only some of them updates just those fields.
                if (jsonObj.getJSONObject("data").isNull("sHealthactiveApp")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_sHealthactiveApp = jsonObj.getJSONObject("data").getString("sHealthactiveApp");
                }


                if (jsonObj.getJSONObject("data").isNull("sHealthLastSyncDate")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_sHealthLastSyncDate = jsonObj.getJSONObject("data").getString("sHealthLastSyncDate");
                }


                if (jsonObj.getJSONObject("data").isNull("sHealthNutritionactiveApp")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_sHealthNutritionactiveApp = jsonObj.getJSONObject("data").getString("sHealthNutritionactiveApp");
                }


                if (jsonObj.getJSONObject("data").isNull("sHealthNutritionLastSyncDate")) {
                    Log.d(TAG, "Check here null object");
                } else {
                    Wellness_me_data_sHealthNutritionLastSyncDate = jsonObj.getJSONObject("data").getString("sHealthNutritionLastSyncDate");
                }


                // A present userPrivacySettingses value must be a JSON object. Otherwise
                // getJSONObject throws on the first nested check and, through the shared catch,
                // skips the rest of the parse.
                if (jsonObj.getJSONObject("data").isNull("userPrivacySettingses")) {
                    Log.d(TAG, "Check here null object");
                } else {

                    // Nested values are read only when present and non-null. A missing one is
                    // skipped without a log and keeps the field's earlier value. That value is
                    // null on a fresh instance and then removes the stored key when persisted.
                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("userPrivacySettingsId")) {
                        Wellness_me_data_ups_userPrivacySettingsId = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("userPrivacySettingsId");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("aboutMe")) {
                        Wellness_me_data_ups_aboutMe = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("aboutMe");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("location")) {
                        Wellness_me_data_ups_location = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("location");
                    }

                    // myBody is the one privacy value whose null case logs, using the inverted
                    // if/else form. The stored outcome is the same as for the other checks.
                    if (jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("myBody")) {
                        Log.d(TAG, "Checking here my body data null..");
                    } else {
                        Wellness_me_data_ups_myBody = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("myBody");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("myAchievements")) {
                        Wellness_me_data_ups_myAchievements = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("myAchievements");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("calorieIntakeBurn")) {
                        Wellness_me_data_ups_calorieIntakeBurn = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("calorieIntakeBurn");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("stepsAndDistance")) {
                        Wellness_me_data_ups_stepsAndDistance = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("stepsAndDistance");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("activeMinutes")) {
                        Wellness_me_data_ups_activeMinutes = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("activeMinutes");
                        Log.d(TAG, "Checking inside frences...." + Wellness_me_data_ups_activeMinutes);
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("foods")) {
                        Wellness_me_data_ups_foods = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("foods");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("activities")) {
                        Wellness_me_data_ups_activities = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("activities");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("friends")) {
                        Wellness_me_data_ups_friends = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("friends");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("sleep")) {
                        Wellness_me_data_ups_sleep = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("sleep");
                        // The sleep privacy value is logged after being read, like activeMinutes.
                        // The log only echoes the value and affects nothing stored.
                        Log.d(TAG, "Checking inside frences...sleep." + Wellness_me_data_ups_sleep);
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("challenge")) {
                        Wellness_me_data_ups_challenge = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("challenge");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").isNull("badges")) {
                        Wellness_me_data_ups_badges = jsonObj.getJSONObject("data").getJSONObject("userPrivacySettingses").getString("badges");
                    }
                }

                // Same pattern for personal info. When the object is absent, every upi field keeps
                // its earlier value.
                if (jsonObj.getJSONObject("data").isNull("userPersonalInfo")) {
                    Log.d(TAG, "Check here null object");
                } else {

                    // userPersonalInfoId is read only when non-null, so on a repeated parse with a
                    // reused instance it can keep the previous id while other personal fields
                    // change.
                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("userPersonalInfoId")) {
                        Wellness_me_data_upi_userPersonalInfoId = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("userPersonalInfoId");
                    }
                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("gender")) {
                        Wellness_me_data_upi_gender = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("gender");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("dob")) {
                        Wellness_me_data_upi_dob = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("dob");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("fdob")) {
                        Wellness_me_data_upi_fdob = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("fdob");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("country")) {
                        Wellness_me_data_upi_country = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("country");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("city")) {
                        Wellness_me_data_upi_city = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("city");
                    }
                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("zipPostalCode")) {
                        Wellness_me_data_upi_zipPostalCode = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("zipPostalCode");
                    }

                    // Reads "aboutMe" from userPersonalInfo into the upi field. The
                    // privacy-settings "aboutMe" read earlier goes into a different field and key.
                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("aboutMe")) {
                        Wellness_me_data_upi_aboutme = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("aboutMe");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("primaryContact")) {
                        Wellness_me_data_upi_primaryContact = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("primaryContact");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("secondaryContact")) {
                        Wellness_me_data_upi_secondaryContact = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("secondaryContact");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("address")) {
                        Wellness_me_data_upi_address = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("address");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("state")) {
                        Wellness_me_data_upi_state = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("state");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("department")) {
                        Wellness_me_data_upi_department = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("department");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("serviceDate")) {
                        Wellness_me_data_upi_serviceDate = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("serviceDate");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("locationId")) {
                        Wellness_me_data_upi_locationId = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("locationId");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").isNull("interests")) {
                        Wellness_me_data_upi_interests = jsonObj.getJSONObject("data").getJSONObject("userPersonalInfo").getString("interests");
                    }
                }


                // Body values are taken one key at a time, so a reply whose bodyInfo carries only
                // "weight" updates just that field. Feet and inch variants are not derived from
                // height or strideLength here.
                if (jsonObj.getJSONObject("data").isNull("bodyInfo")) {
                    Log.d(TAG, "Check here null object");
                } else {


                    // userBodyId follows the same present-and-non-null rule as the measurements
                    // below it.
                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("userBodyId")) {
                        Wellness_me_data_bi_userBodyId = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("userBodyId");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("height")) {
                        Wellness_me_data_bi_height = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("height");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("strideLength")) {
                        Wellness_me_data_bi_strideLength = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("strideLength");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("runningStrideLength")) {
                        Wellness_me_data_bi_runningStrideLength = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("runningStrideLength");
                    }
                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("weight")) {
                        Wellness_me_data_bi_weight = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("weight");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("heightFeet")) {
                        Wellness_me_data_bi_heightFeet = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("heightFeet");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("heightInch")) {
                        Wellness_me_data_bi_heightInch = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("heightInch");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("strideLengthInch")) {
                        Wellness_me_data_bi_strideLengthInch = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("strideLengthInch");
                    }
                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("strideLengthFeet")) {
                        Wellness_me_data_bi_strideLengthFeet = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("strideLengthFeet");
                    }
                    if (!jsonObj.getJSONObject("data").getJSONObject("bodyInfo").isNull("displayWeight")) {
                        Wellness_me_data_bi_displayWeight = jsonObj.getJSONObject("data").getJSONObject("bodyInfo").getString("displayWeight");
                    }
                }


                // User preferences block. Unlike the other nested objects, it supplies a fallback
                // for one key.
                if (jsonObj.getJSONObject("data").isNull("userPreferenceses")) {
                    Log.d(TAG, "Check here null object");
                } else {

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("userPreferencesId")) {
                        Wellness_me_data_up_userPreferencesId = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("userPreferencesId");
                    }
                    // When foodDatabase is missing or JSON null, the field becomes "UK" rather
                    // than keeping its old value, so a parse that sees this object always stores a
                    // non-null food database. If the whole userPreferenceses object is absent,
                    // this branch is not reached.
                    if (jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("foodDatabase")) {
                        Wellness_me_data_up_foodDatabase = "UK";
                    } else {
                        Wellness_me_data_up_foodDatabase = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("foodDatabase");
                    }
                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("weekStartsOn")) {
                        Wellness_me_data_up_weekStartsOn = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("weekStartsOn");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("clock")) {
                        Wellness_me_data_up_clock = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("clock");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("timezone")) {
                        Wellness_me_data_up_timezone = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("timezone");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("heightUnit")) {
                        Wellness_me_data_up_heightUnit = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("heightUnit");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("weightUnit")) {
                        Wellness_me_data_up_weightUnit = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("weightUnit");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("distanceUnit")) {
                        Wellness_me_data_up_distanceUnit = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("distanceUnit");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").isNull("theme")) {
                        Wellness_me_data_up_theme = jsonObj.getJSONObject("data").getJSONObject("userPreferenceses").getString("theme");
                    }
                }

                Log.d(TAG, "Under........uperprefrences...");
                // Goal values. When userGoal is absent the goal fields keep their earlier values;
                // on a new instance the getters then return "0" or "" depending on the key.
                if (jsonObj.getJSONObject("data").isNull("userGoal")) {
                    Log.d(TAG, "Check here null object");
                } else {

                    Log.d(TAG, "Under........uperprefrences...inside usergoal");
                    // The goal id is read like any other goal value. A reply missing it leaves the
                    // id from an earlier parse in place on a reused instance.
                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("id")) {
                        Wellness_me_data_ug_id = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("id");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("caloriesBurn")) {
                        Wellness_me_data_ug_caloriesBurn = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("caloriesBurn");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("caloriesTake")) {
                        // caloriesTake is logged at error level after being read. This is a trace
                        // only and does not mark a failed parse.
                        Wellness_me_data_ug_caloriesTake =jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("caloriesTake");
                        Log.e(TAG,"Underpreference......"+Wellness_me_data_ug_caloriesTake);
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("steps")) {
                        Wellness_me_data_ug_steps = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("steps");
                    }

                    // targetWeight and displayWeightGoal are separate keys, so one can be updated
                    // while the other keeps an older value.
                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("targetWeight")) {
                        Wellness_me_data_ug_targetWeight = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("targetWeight");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("targetBodyFat")) {
                        Wellness_me_data_ug_targetBodyFat = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("targetBodyFat");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("distance")) {
                        Wellness_me_data_ug_distance = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("distance");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("activeMinute")) {
                        Wellness_me_data_ug_activeMinute = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("activeMinute");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("sleep")) {
                        Wellness_me_data_ug_sleep = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("sleep");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("water")) {
                        Wellness_me_data_ug_water = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("water");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("type")) {
                        Wellness_me_data_ug_type = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("type");
                    }
                    // value and type are read independently, and nothing here checks that one
                    // matches the other.
                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("value")) {
                        Wellness_me_data_ug_value = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("value");
                    }

                    if (!jsonObj.getJSONObject("data").getJSONObject("userGoal").isNull("displayWeightGoal")) {
                        Wellness_me_data_ug_displayWeightGoal = jsonObj.getJSONObject("data").getJSONObject("userGoal").getString("displayWeightGoal");
                    }
                }

            } catch (JSONException e) {
                // The exception is printed and swallowed. Execution falls through to the persist
                // calls below, so a partial parse is still written.
                e.printStackTrace();
            }
            // Persists every staged field in the order listed, with one setter and one synchronous
            // commit each. Worked example on a new instance: data has userId "42" but no
            // "username". userId is stored as "42", while username is passed as null, its key is
            // removed, and getWellness_me_data_username then returns "". On an instance reused for
            // a second parse, a missing key instead re-saves the value from the previous parse.
            setWellness_me_data_userId(Wellness_me_data_userId);
            setWellness_me_data_username(Wellness_me_data_username);
            setWellness_me_data_companyId(Wellness_me_data_companyId);
            setWellness_me_data_password(Wellness_me_data_password);
            setWellness_me_data_firstName(Wellness_me_data_firstName);
            setWellness_me_data_lastName(Wellness_me_data_lastName);
            setWellness_me_data_role(Wellness_me_data_role);
            setWellness_me_data_emailId(Wellness_me_data_emailId);
            setWellness_me_data_userPic(Wellness_me_data_userPic);
            setWellness_me_data_status(Wellness_me_data_status);
            setWellness_me_data_enabled(Wellness_me_data_enabled);
            setWellness_me_data_createdDate(Wellness_me_data_createdDate);
            setWellness_me_data_name(Wellness_me_data_name);
            setWellness_me_data_lastSyncDate(Wellness_me_data_lastSyncDate);
            setWellness_me_data_sHealthactiveApp(Wellness_me_data_sHealthactiveApp);
            setWellness_me_data_sHealthLastSyncDate(Wellness_me_data_sHealthLastSyncDate);
            setWellness_me_data_sHealthNutritionactiveApp(Wellness_me_data_sHealthNutritionactiveApp);
            setWellness_me_data_sHealthNutritionLastSyncDate(Wellness_me_data_sHealthNutritionLastSyncDate);
            setWellness_me_data_ups_userPrivacySettingsId(Wellness_me_data_ups_userPrivacySettingsId);
            setWellness_me_data_ups_aboutMe(Wellness_me_data_ups_aboutMe);
            setWellness_me_data_ups_location(Wellness_me_data_ups_location);
            setWellness_me_data_ups_myBody(Wellness_me_data_ups_myBody);
            setWellness_me_data_ups_myAchievements(Wellness_me_data_ups_myAchievements);
            setWellness_me_data_ups_calorieIntakeBurn(Wellness_me_data_ups_calorieIntakeBurn);
            setWellness_me_data_ups_stepsAndDistance(Wellness_me_data_ups_stepsAndDistance);
            setWellness_me_data_ups_activeMinutes(Wellness_me_data_ups_activeMinutes);
            setWellness_me_data_ups_sleep(Wellness_me_data_ups_sleep);
            setWellness_me_data_ups_foods(Wellness_me_data_ups_foods);
            setWellness_me_data_ups_activities(Wellness_me_data_ups_activities);
            setWellness_me_data_ups_friends(Wellness_me_data_ups_friends);
            // The modules text is saved here among the privacy values. Its position in the
            // sequence only affects the order of commits.
            setWellness_memodules(Wellness_memodules);
            setWellness_me_data_ups_challenge(Wellness_me_data_ups_challenge);
            setWellness_me_data_ups_badges(Wellness_me_data_ups_badges);
            setWellness_me_data_upi_userPersonalInfoId(Wellness_me_data_upi_userPersonalInfoId);
            setWellness_me_data_upi_gender(Wellness_me_data_upi_gender);
            setWellness_me_data_upi_dob(Wellness_me_data_upi_dob);
            setWellness_me_data_upi_fdob(Wellness_me_data_upi_fdob);
            setWellness_me_data_upi_country(Wellness_me_data_upi_country);
            setWellness_me_data_upi_city(Wellness_me_data_upi_city);
            setWellness_me_data_upi_zipPostalCode(Wellness_me_data_upi_zipPostalCode);
            setWellness_me_data_upi_aboutme(Wellness_me_data_upi_aboutme);
            setWellness_me_data_upi_primaryContact(Wellness_me_data_upi_primaryContact);
            setWellness_me_data_upi_secondaryContact(Wellness_me_data_upi_secondaryContact);
            setWellness_me_data_upi_address(Wellness_me_data_upi_address);
            setWellness_me_data_upi_state(Wellness_me_data_upi_state);
            setWellness_me_data_upi_department(Wellness_me_data_upi_department);
            setWellness_me_data_upi_serviceDate(Wellness_me_data_upi_serviceDate);
            setWellness_me_data_upi_locationId(Wellness_me_data_upi_locationId);
            setWellness_me_data_upi_interests(Wellness_me_data_upi_interests);
            setWellness_me_data_bi_userBodyId(Wellness_me_data_bi_userBodyId);
            setWellness_me_data_bi_height(Wellness_me_data_bi_height);
            setWellness_me_data_bi_strideLength(Wellness_me_data_bi_strideLength);
            setWellness_me_data_bi_runningStrideLength(Wellness_me_data_bi_runningStrideLength);
            setWellness_me_data_bi_weight(Wellness_me_data_bi_weight);
            setWellness_me_data_bi_heightFeet(Wellness_me_data_bi_heightFeet);
            setWellness_me_data_bi_heightInch(Wellness_me_data_bi_heightInch);
            setWellness_me_data_bi_strideLengthInch(Wellness_me_data_bi_strideLengthInch);
            setWellness_me_data_bi_strideLengthFeet(Wellness_me_data_bi_strideLengthFeet);
            setWellness_me_data_bi_displayWeight(Wellness_me_data_bi_displayWeight);
            setWellness_me_data_up_userPreferencesId(Wellness_me_data_up_userPreferencesId);
            setWellness_me_data_up_foodDatabase(Wellness_me_data_up_foodDatabase);
            setWellness_me_data_up_weekStartsOn(Wellness_me_data_up_weekStartsOn);
            setWellness_me_data_up_clock(Wellness_me_data_up_clock);
            setWellness_me_data_up_timezone(Wellness_me_data_up_timezone);
            setWellness_me_data_up_heightUnit(Wellness_me_data_up_heightUnit);
            setWellness_me_data_up_weightUnit(Wellness_me_data_up_weightUnit);
            setWellness_me_data_up_distanceUnit(Wellness_me_data_up_distanceUnit);
            setWellness_me_data_up_theme(Wellness_me_data_up_theme);
            setWellness_me_data_ug_id(Wellness_me_data_ug_id);
            // Goal setters run here. Any goal left null by the parse removes its key, after which
            // its getter falls back to "0" or "" as defined above.
            setWellness_me_data_ug_caloriesBurn(Wellness_me_data_ug_caloriesBurn);
            setWellness_me_data_ug_caloriesTake(Wellness_me_data_ug_caloriesTake);
            setWellness_me_data_ug_steps(Wellness_me_data_ug_steps);
            setWellness_me_data_ug_targetWeight(Wellness_me_data_ug_targetWeight);
            setWellness_me_data_ug_targetBodyFat(Wellness_me_data_ug_targetBodyFat);
            setWellness_me_data_ug_distance(Wellness_me_data_ug_distance);
            setWellness_me_data_ug_activeMinute(Wellness_me_data_ug_activeMinute);
            setWellness_me_data_ug_sleep(Wellness_me_data_ug_sleep);
            setWellness_me_data_ug_water(Wellness_me_data_ug_water);
            setWellness_me_data_ug_type(Wellness_me_data_ug_type);
            setWellness_me_data_ug_value(Wellness_me_data_ug_value);
            setWellness_me_data_ug_displayWeightGoal(Wellness_me_data_ug_displayWeightGoal);
            // The image prefix and server date are saved last and only within the data branch. A
            // reply without "data" therefore leaves both stored values unchanged even though their
            // fields were updated.
            setWellness_ImageUrlPrefix(Wellness_ImageUrlPrefix);

            setWellness_ServerDate(Wellness_ServerDate);
        }

    }

    /**
     * Stores a value under the key "Wellness360_userpwd". saveUserDataValuesInpref never calls
     * this, so the value changes only when callers set it directly. Like the other setters it
     * commits immediately, and null removes the key.
     */
    public void setWellness360_userpwd(String wellness360_userpwd) {

        this.Wellness360_userpwd = wellness360_userpwd;
        setInsidePrefrence("Wellness360_userpwd", this.Wellness360_userpwd);
    }

    /**
     * Returns "" until setWellness360_userpwd has stored something, and again after clear.
     */
    public String getWellness360_userpwd() {
        return getInsidePrefrence("Wellness360_userpwd", "");
    }

    /**
     * Single write path for every field setter: it stages the string on the shared editor and
     * commits synchronously on the calling thread, so each call waits for the write to finish. Any
     * other changes pending on prefsEditor are written in the same commit.
     */
    public void setInsidePrefrence(String key, String data) {
        prefsEditor.putString(key, data);
        prefsEditor.commit();

    }

    /**
     * Single read path for every getter: it returns the stored string, or defualt when the key is
     * absent. It reads through appSharedPrefs, which the list methods may rebind from another
     * context, always under the same file name.
     */
    public String getInsidePrefrence(String key, String defualt) {
        return appSharedPrefs.getString(key, defualt);


    }


    /**
     * Saves a list as one JSON array string under key; for example, a list of "a" and "b" is
     * stored as the text ["a","b"]. It shares the key space with the field setters, so a key equal
     * to a field's key would replace that field's stored value.
     */
    public void saveArray(String key, ArrayList<String> array) {

        JSONArray jArray = new JSONArray(array);
        // The remove and the put are staged on the same editor before one commit, so the key ends
        // up holding the new JSON text.
        prefsEditor.remove(key);
        prefsEditor.putString(key, jArray.toString());
        prefsEditor.commit();

    }

    /**
     * Rebuilds a list saved by saveArray element by element, in stored order. A new ArrayList is
     * returned on every call, so callers may modify it without touching the stored data.
     */
    public ArrayList<String> getArray(String key) {
        ArrayList<String> array = new ArrayList<String>();
        String jArrayString = appSharedPrefs.getString(key, "");
        // If the stored text does not parse as a JSON array, as when the key is absent, the
        // JSONException is swallowed and an empty list is returned.
        try {
            JSONArray jArray = new JSONArray(jArrayString);
            for (int i = 0; i < jArray.length(); i++) {
                array.add(jArray.getString(i));
            }
        } catch (JSONException ex) {

        }
        return array;

    }

    //country code list data..
    public void setCountryCodeList(ArrayList<String> listdata, Context context) {
        // Rebinds the instance's prefs handle and editor from the given context before writing,
        // replacing those made in the constructor. Later setter calls on this instance use the new
        // editor.
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
        Log.i(TAG, "Check listdata....while login..setting.countrycode." + listdata);
        // Joins the list with ":" into one string under "CountryCodeList"; for example, "+1" and
        // "+44" become "+1:+44". Entries must not contain ":", or they come back split into
        // several entries.
        prefsEditor.putString("CountryCodeList", TextUtils.join(":", listdata));
        prefsEditor.commit();
    }

    /**
     * Rebinds prefs and editor from the context, like the setter, then reads and splits the stored
     * string.
     */
    public List<String> getCountryCodeList(Context context) {
        appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();

        // TextUtils.split returns an empty array for empty text, so a missing key gives an empty
        // list. It keeps empty pieces, so "+1:" comes back as "+1" and "". A one-element list
        // holding only an empty string therefore comes back empty. Arrays.asList gives a
        // fixed-size list, and add or remove on it throws UnsupportedOperationException.
        List<String> list = Arrays.asList(TextUtils.split(appSharedPrefs.getString("CountryCodeList", ""), ":"));
        Log.i(TAG, "Check listdata....while login..getting.countrycode" + list);
        return list;
    }


    /**
     * Same storage scheme as the country code list, but under "TimeZoneList" with "," as
     * separator, again rebinding prefs and editor from the context first.
     */
    public void setTimeZoneList(ArrayList<String> listdata, Context context) {

        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();

        Log.i(TAG, "Check listdata....while login..setting.timezonelist" + listdata);
        // Example: "UTC" and "GMT" are stored as "UTC,GMT". An entry containing a comma would come
        // back as two entries.
        prefsEditor.putString("TimeZoneList", TextUtils.join(",", listdata));
        prefsEditor.commit();
    }

    /**
     * Returns a fixed-size list split on ",". A missing key gives an empty list, and empty pieces
     * behave as in the country code list.
     */
    public List<String> getTimeZoneList(Context context) {
        appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();

        List<String> list = Arrays.asList(TextUtils.split(appSharedPrefs.getString("TimeZoneList", ""), ","));
        Log.i(TAG, "Check listdata....while login..getting.timezonelist" + list);
        return list;
    }

    /**
     * Removes every key in the file, including the lists and Wellness360_userpwd, and commits. The
     * in-memory fields are not reset, so getters return their defaults, except the settings-id and
     * location getters, which fall back to those fields.
     */
    public void clear() {
        prefsEditor.clear().commit();
    }
}

/*
 * Reads food-intake records from the health data store, from a sync start time up to now, turns
 * each record into a JSON object holding its date, food name, calories and meal label, and posts
 * these in batches of ten through logNutritionData. start() calls readTodayFoodIntake, which picks
 * the start time, sets falg, builds the filtered read request and hands the asynchronous result to
 * nutriIntakeCaloriesListener. The listener uses falg to choose whether
 * AppAndDevicesFragmentNutrition or DashBoardFragmentDateTab receives apiHitCount and the batches.
 * falg is therefore written before each read and read again when that read's result arrives.
 * nutriObserver runs the same read again whenever it is told of a data change.
 */
package com.callevex.torvaren.samsung.android.health;

import android.database.Cursor;
import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthDataObserver;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDevicesFragmentNutrition;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodIntakeReporter {
    private final HealthDataStore nutriStore;
    /**
     * True when the start time came from AppAndDevicesFragmentNutrition, false when it fell back
     * to DashBoardFragmentDateTab; every readTodayFoodIntake call sets it again.
     */
    private boolean falg = false;

    public FoodIntakeReporter(HealthDataStore store) {
        nutriStore = store;

    }

    /**
     * Only submits the read; the rows arrive later on nutriIntakeCaloriesListener.
     */
    public void start() {
        readTodayFoodIntake();

    }


    /***
     * This will receive the result of any queries to the Health Data Store.*/
    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> nutriIntakeCaloriesListener = new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
        @Override
        public void onResult(HealthDataResolver.ReadResult result) {
            // The cursor is always closed in the finally block.
            Cursor c = null;
            // Holds the current batch; it is replaced by a new array after each send of ten.
            JSONArray jsonArray = new JSONArray();
            JSONObject nutritionAppFood = null;
            try {
                c = result.getResultCursor();
                // apiHitCount goes once per result, before any row is read and even when the
                // cursor is null, to the same receiver that later gets the batches.
                if (falg) {
                    AppAndDevicesFragmentNutrition appAndDevicesFragmentNutrition = new AppAndDevicesFragmentNutrition();
                    appAndDevicesFragmentNutrition.apiHitCount(HTTPConstantUtil.REQUEST_INDEX_SIX, 21L);
                } else {
                    DashBoardFragmentDateTab dashBoardFragmentDateTab = new DashBoardFragmentDateTab();
                    dashBoardFragmentDateTab.apiHitCount(HTTPConstantUtil.REQUEST_INDEX_SIX, 21L);
                }
                if (c != null) {
                    int countdata = 0;

                    while (c.moveToNext()) {

                        // Columns are looked up by name, so these names must be among the
                        // properties requested in readTodayFoodIntake.
                        String calorie = c.getString(c.getColumnIndex("calorie"));
                        String food_name = c.getString(c.getColumnIndex("name"));
                        int meal_type = c.getInt(c.getColumnIndex("meal_type"));
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); // the format of your date
                        // start_time is in epoch milliseconds and is formatted as yyyy-MM-dd in
                        // the device's default time zone.
                        String START_TIMEdate = sf.format(new Date(c.getLong(c.getColumnIndex("start_time")))).toString();
                        try {

                            String mealType = null;
                            double calories = 0;
                            // Only the six codes listed set a label and parse calorie; any other
                            // meal_type leaves mealType null and calories 0, and the row is still
                            // added with those values. A calorie string that Float.valueOf cannot
                            // parse throws NumberFormatException, which this catch does not
                            // handle, so it ends the listener, though the finally still closes the
                            // cursor.
                            switch (meal_type) {
                                case 100001:
                                    calories = Float.valueOf(calorie).floatValue();
                                    mealType = "Breakfast";
                                    break;
                                case 100002:
                                    calories = Float.valueOf(calorie).floatValue();
                                    mealType = "Lunch";
                                    break;
                                case 100003:
                                    calories = Float.valueOf(calorie).floatValue();
                                    mealType = "Dinner";
                                    break;
                                case 100004:
                                    mealType = "Morning Snack";
                                    calories = Float.valueOf(calorie).floatValue();
                                    break;
                                case 100005:
                                    mealType = "Afternoon Snack";
                                    calories = Float.valueOf(calorie).floatValue();
                                    break;
                                case 100006:
                                    mealType = "Evening Snack";
                                    calories = Float.valueOf(calorie).floatValue();
                                    break;

                            }

                            nutritionAppFood = new JSONObject();

                            // The same appsDevicesId 21 is passed to apiHitCount and to
                            // logNutritionData.
                            nutritionAppFood.put("appsDevicesId", 21L);
                            nutritionAppFood.put("dataDate", START_TIMEdate);
                            nutritionAppFood.put("foodName", food_name);
                            nutritionAppFood.put("calorie", calories);
                            nutritionAppFood.put("mealType", mealType);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // countdata counts the rows added since the last send.
                        countdata++;
                        if (nutritionAppFood != null) {
                            jsonArray.put(nutritionAppFood);
                        }

                        // Send the collected entries in batches of ten
                        if (countdata == 10) {
                            if (falg) {
                                AppAndDevicesFragmentNutrition nutritionFragment = new AppAndDevicesFragmentNutrition();
                                nutritionFragment.logNutritionData(HTTPConstantUtil.REQUEST_INDEX_SIX, 21L, jsonArray);
                            } else {
                                DashBoardFragmentDateTab dashBoardFragmentDateTab = new DashBoardFragmentDateTab();
                                dashBoardFragmentDateTab.logNutritionData(HTTPConstantUtil.REQUEST_INDEX_SIX, 21L, jsonArray);
                            }

                            // Reset after each send: 23 rows give sends of 10 and 10 inside the
                            // loop, then 3 after it.
                            countdata = 0;
                            jsonArray = new JSONArray();
                        }

                    }

                    // The send that follows always runs, even with an empty array, for example
                    // when there are 0 rows or exactly 20.
                    Log.d("TAG", "jsonArray food cursor!" + jsonArray);
                    // Send the remaining entries
                    if (falg) {
                        AppAndDevicesFragmentNutrition nutritionFragment = new AppAndDevicesFragmentNutrition();
                        nutritionFragment.logNutritionData(HTTPConstantUtil.REQUEST_INDEX_SIX, 21L, jsonArray);
                    } else {
                        DashBoardFragmentDateTab dashBoardFragmentDateTab = new DashBoardFragmentDateTab();
                        dashBoardFragmentDateTab.logNutritionData(HTTPConstantUtil.REQUEST_INDEX_SIX, 21L, jsonArray);
                    }

                } else {
                    // With a null cursor nothing is sent apart from the apiHitCount call above.
                    Log.e("TAG", "null cursor!");
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    };
    /**
     * Each change event repeats the full read from the sync start time, so entries already sent
     * are read and sent again along with new ones.
     */
    private final HealthDataObserver nutriObserver = new HealthDataObserver(null) {
        @Override
        public void onChange(String dataTypeName) {
            Log.d("APP_TAG", "Observer receives a data changed event");
            readTodayFoodIntake();
        }
    };

    /***
     * Reads the food intake entries from the sync start time up to now.
     */
    private void readTodayFoodIntake() {
        HealthDataResolver resolver = new HealthDataResolver(nutriStore, null);
        HealthDataResolver.ReadRequest request = null;
        Filter filter = null;
        long startTime = 0;
        // endTime is fixed when the request is built, so entries logged after this moment wait for
        // the next read.
        long endTime = System.currentTimeMillis();
// Set time range from the nutrition sync start time to the current time
        AppAndDevicesFragmentNutrition appAndDevicesFragmentNutrition = new AppAndDevicesFragmentNutrition();
        // A value of 0 from AppAndDevicesFragmentNutrition makes it fall back to
        // DashBoardFragmentDateTab's value and sets falg false, while any non-zero value sets falg
        // true. If both are 0, the range starts at epoch 0 and covers every stored entry up to
        // now.
        startTime = appAndDevicesFragmentNutrition.nutritionsyncStartDateTime;
        if (startTime == 0) {
            DashBoardFragmentDateTab dashBoardFragmentDateTab = new DashBoardFragmentDateTab();
            startTime = dashBoardFragmentDateTab.nutritionsyncStartDateTime;
            Log.d("SystemOUt", "connectSHealth startTime " + startTime);
            falg = false;
        } else {
            falg = true;

        }
        Log.d("SystemOUt", "connectSHealth startTime " + startTime);

        // Both bounds are inclusive and test start_time, and the dataDate that gets sent comes
        // from start_time too.
        filter = Filter.and(Filter.greaterThanEquals("start_time", startTime), Filter.lessThanEquals("start_time", endTime));
        // amount and create_time are requested, but the listener reads only name, calorie,
        // meal_type and start_time.
        request = new HealthDataResolver.ReadRequest.Builder().setDataType("com.samsung.health.food_intake").setProperties(new String[]{
                "name",
                "calorie",
                "meal_type",
                "amount",
                "start_time",
                "create_time"

        }).setFilter(filter).build();


// Request the result asynchronously.
// The nutriIntakeCaloriesListener will receive the query result.
        try {
            // read returns at once, so the success log below only means the request was submitted;
            // the rows arrive later on nutriIntakeCaloriesListener.
            resolver.read(request).setResultListener(nutriIntakeCaloriesListener);


            Log.e("APP_TAG", "Getting daily calories success.");
        } catch (Exception e1) {
// Error Handling
            e1.printStackTrace();
            // An exception from submitting the read is logged and not rethrown, so no batch is
            // sent for that call.
            Log.e("APP_TAG", e1.getClass().getName() + " - " + e1.getMessage());
            Log.e("APP_TAG", "Getting daily calories fails.");
        }
    }
}

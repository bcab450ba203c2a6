/*
 * Reads Samsung Health step-count records from a sync start time up to now, totals them per day
 * and passes the totals in batches to a fragment's logActivitySummary. start() registers one
 * observer for step-count and exercise changes, and each change, like start itself, calls
 * readTodayStepCount. That method picks the start time, sets useAppFragment and issues an
 * asynchronous read whose result goes to stepCountListener. The listener reads useAppFragment to
 * choose between AppAndDevicesFragmentAT and DashBoardFragmentDateTab, so the flag is shared state
 * written before each read and read when the result arrives. Every read covers the whole range
 * again.
 */
package com.callevex.torvaren.samsung.android.health;

import android.database.Cursor;
import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthDataObserver;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDevicesFragmentAT;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDevicesFragmentNutrition;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StepCountReporter {
    private final HealthDataStore store;
    /**
     * Selects which fragment class receives the apiHitCount and logActivitySummary calls: true
     * routes them to the AppAndDevicesFragment classes, false to DashBoardFragmentDateTab.
     * readTodayStepCount sets it before each read, and the listener reads it later when the result
     * arrives.
     */
    private boolean useAppFragment = false;

    public StepCountReporter(HealthDataStore store) {
        this.store = store;
    }
    // Groups step records per day and uploads them in chunks of ten days
    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> stepCountListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {

                    // These are running totals for the current day group only; they are reset at
                    // every day change, so after the loop they hold just the last group's totals.
                    int counter = 0;
                    float calCounter = 0;
                    double distCounter = 0;
                    Cursor c = null;
                    String startTime ;
                    String create_Time ;
                    String endTimeDate;

                    // SimpleDateFormat uses the default time zone, so day boundaries, and
                    // therefore the grouping, follow the device's time zone.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                    AppAndDevicesFragmentAT appAndDevicesFragmentAT= new AppAndDevicesFragmentAT();
                    // The start day always comes from AppAndDevicesFragmentAT here, whatever
                    // useAppFragment is.
                    long syncStartDateTime= appAndDevicesFragmentAT.syncStartDateTime;
                    // This is formatted the same way as start_time, so the first row on the sync
                    // start day compares equal.
                    String prevDate=df.format(new Date(syncStartDateTime)).toString();

                    JSONObject currDateObj = null;
                    JSONArray dataArray = new JSONArray();
                    // Counts day changes since the last batch was sent, not JSON objects in
                    // dataArray.
                    int reinitializeDataArray = 0;

                    try {
                        c = result.getResultCursor();
                        if(useAppFragment) {
                            AppAndDevicesFragmentNutrition andDevicesFragmentNutrition = new AppAndDevicesFragmentNutrition();
                            // apiHitCount runs once per read result, before any rows are processed
                            // and even when the cursor is null or empty.
                            andDevicesFragmentNutrition.apiHitCount(HTTPConstantUtil.REQUEST_INDEX_SIX,19L);
                        }
                        else {
                            DashBoardFragmentDateTab dashBoardFragment= new DashBoardFragmentDateTab();
                            dashBoardFragment.apiHitCount(HTTPConstantUtil.REQUEST_INDEX_SIX,19L);
                        }

                        if (c != null) {
                            while (c.moveToNext()) {
                                // Create_Time holds the row's start_time; its day string is the
                                // grouping key.
                                long Create_Time = c.getLong(c.getColumnIndex("start_time"));
                                startTime = df.format(new Date(Create_Time)).toString();

                                long End_Time = c.getLong(c.getColumnIndex("create_time"));
                                endTimeDate = df.format(new Date(End_Time)).toString();

                                long CREATE_TIME = c.getLong(c.getColumnIndex("create_time"));
                                create_Time = df.format(new Date(CREATE_TIME)).toString();

                                Log.d("SystemOUt", "-----START_TIME" + "date : " + startTime + "   END_TIME" + "date : " + endTimeDate + "  CREATE_TIME" + "date : " + create_Time );

                                Log.d("SystemOUt", "-----" + " CREATE_TIME" + "   " + c.getInt(c.getColumnIndex("count"))+"    "+c.getFloat(c.getColumnIndex("calorie"))+"    "+c.getFloat(c.getColumnIndex("distance")));
                                // A new group starts whenever a row's start_time day differs from
                                // the previous row's, so one day's rows are merged only while they
                                // arrive one after another. prevDate starts at the sync start day,
                                // so rows on that first day do not open an extra group.
                                if (!prevDate.equals(startTime)) {


                                    // The previous group is stored before the totals reset,
                                    // because currDateObj still holds that group's final totals at
                                    // this point.
                                    prevDate=startTime;
                                    if (currDateObj != null) {
                                        dataArray.put(currDateObj);
                                    }
                                    counter = 0;
                                    calCounter = 0;
                                    distCounter = 0;
                                    reinitializeDataArray++;
                                    // Worked trace: when the first row falls on a day after the
                                    // sync start day, that row already counts as change 1 with
                                    // nothing stored yet, so the batch sent on change 10 holds
                                    // nine days. Later batches hold ten, because each change
                                    // stores one day.
                                    if (reinitializeDataArray==10) {


                                        if(useAppFragment) {
                                            AppAndDevicesFragmentAT andDevicesFragmentAT= new AppAndDevicesFragmentAT();
                                            andDevicesFragmentAT.logActivitySummary(HTTPConstantUtil.REQUEST_INDEX_SIX,19L, dataArray);
                                        }
                                        else {
                                            DashBoardFragmentDateTab dashBoardFragmentDateTab= new DashBoardFragmentDateTab();
                                            dashBoardFragmentDateTab.logActivitySummary(HTTPConstantUtil.REQUEST_INDEX_SIX,19L, dataArray);
                                        }

                                        // Both the counter and the array start over, so days
                                        // already sent are not sent again within this result.
                                        reinitializeDataArray=0;
                                        dataArray = new JSONArray();
                                    }
                                }



                                // Accumulation comes after the day check, so a row that opens a
                                // new day counts toward that new day and not the previous one.
                                counter += c.getInt(c.getColumnIndex("count"));
                                calCounter += c.getFloat(c.getColumnIndex("calorie"));
                                distCounter += c.getFloat(c.getColumnIndex("distance"));
                                // Rounding to hundredths happens before the int cast, so 12.996
                                // becomes 13.0 and then 13, where a plain cast would give 12;
                                // 12.346 gives 12.35 and then 12.
                                double val = (int) Math.round(calCounter * 100.0) / 100D;
                                int calCounterValue = (int) val;
                                try {
                                    // A new object with the running totals is built for every row,
                                    // so the last row of a day leaves the complete totals for that
                                    // day and the earlier objects are simply replaced.
                                    currDateObj = new JSONObject();
                                    currDateObj.put("appDeviceId", 19L);
                                    currDateObj.put("dataDate", startTime);
                                    currDateObj.put("totalStep", counter);
                                    currDateObj.put("calories", calCounterValue);
                                    // Dividing by 1000 reports kilometres, matching the km label
                                    // in the summary log below.
                                    currDateObj.put("distance",distCounter / 1000);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    } finally {
                        // Closing in finally releases the cursor even when reading a column or the
                        // JSON step throws.
                        if (c != null) {
                            c.close();
                        }
                    }

                    // This summary covers only the last day group, and its calories are cut with a
                    // plain int cast, without the hundredths rounding used for the uploaded value;
                    // DecimalFormat "##.##" shows at most two decimals.
                    String onedittext = "Steps " + counter +" \nCalorie "+(int) calCounter +" cal. \nDistance " + new DecimalFormat("##.##").format(distCounter/ 1000)+" km.";
                    Log.d("SystemOUt","Printing data here according to step count "+onedittext);

                    // The loop stores a group only when the next day begins, so the final day's
                    // group is added here.
                    if (currDateObj != null) {
                        dataArray.put(currDateObj);
                    }

                    // This final send always happens; if the cursor was null or had no rows, it
                    // sends an empty array.
                    if(useAppFragment) {
                        AppAndDevicesFragmentAT andDevicesFragmentAT= new AppAndDevicesFragmentAT();
                        andDevicesFragmentAT.logActivitySummary(HTTPConstantUtil.REQUEST_INDEX_SIX,19L, dataArray);
                    }
                    else {
                        DashBoardFragmentDateTab dashBoardFragmentDateTab= new DashBoardFragmentDateTab();
                        dashBoardFragmentDateTab.logActivitySummary(HTTPConstantUtil.REQUEST_INDEX_SIX,19L, dataArray);
                    }

                }
            };

    // Sums exercise records and logs the totals
    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> exerciseListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    Cursor c = null;

                    // These totals are local and go only to the log line below.
                    int sum = 0;
                    int calorie = 0;
                    int distance = 0;
                    try {
                        c = result.getResultCursor();
                        if (c != null) {
                            while (c.moveToNext()) {
                                int count = c.getInt(c.getColumnIndex("count"));
                                sum +=count;

                                int cal = c.getInt(c.getColumnIndex("calorie"));
                                calorie += cal;

                                distance = c.getInt(c.getColumnIndex("incline_distance"));

                            }
                        }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    String onedittext = "Steps " + sum + " calorie " + calorie +" distance " + distance;
                    Log.d("SystemOUt","Printing data here according to excer "+onedittext);
                }
            };

    /**
     * Every change event for either registered type re-reads step counts over the full range from
     * the sync start time, not just the new data.
     */
    private final HealthDataObserver dataObserver = new HealthDataObserver(null) {
        @Override
        public void onChange(String dataTypeName) {
            Log.d("APP_TAG", "Observer receives a data changed event");
            readTodayStepCount();
        }
    };

    public void start() {
        // Register an observer to listen to changes of step count and exercise data, then read the step count
        HealthDataObserver.addObserver(store, HealthConstants.StepCount.HEALTH_DATA_TYPE, dataObserver);
        // Exercise changes share the same observer, so they also trigger only a step-count read.
        HealthDataObserver.addObserver(store, HealthConstants.Exercise.HEALTH_DATA_TYPE, dataObserver);
        readTodayStepCount();
    }

    /**
     * Builds the read range, decides useAppFragment from which fragment supplies a start time, and
     * queues the asynchronous read. The result is delivered to stepCountListener later.
     */
    private void readTodayStepCount() {
        HealthDataResolver mResolver = new HealthDataResolver(store, null);

        // Read from the sync start time up to the current time
        AppAndDevicesFragmentAT appAndDevicesFragmentAT= new AppAndDevicesFragmentAT();
        long prevDate=appAndDevicesFragmentAT.syncStartDateTime;


        // A zero start time from AppAndDevicesFragmentAT is treated as unset, so
        // DashBoardFragmentDateTab's start time is used and the dashboard fragment receives the
        // uploads.
        if(prevDate==0) {
            DashBoardFragmentDateTab dashBoardFragmentDateTab =new DashBoardFragmentDateTab();
            prevDate= dashBoardFragmentDateTab.syncStartDateTime;
            Log.d("SystemOUt","connectSHealth startTime " +prevDate);
            useAppFragment =  false;

        }
        else {
            useAppFragment = true;
        }

        Log.d("SystemOUt","connectSHealth startTime " +prevDate);
        // The end bound is taken once per call, so records created after this point wait for the
        // next change event.
        long endTime =System.currentTimeMillis();

        // Both bounds are inclusive and apply to start_time, and rows are grouped by the day of
        // start_time.
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(HealthDataResolver.Filter.greaterThanEquals("start_time", prevDate), HealthDataResolver.Filter.lessThanEquals("start_time", endTime));
        HealthDataResolver.Filter filter1 = HealthDataResolver.Filter.and(HealthDataResolver.Filter.greaterThanEquals("start_time", prevDate), HealthDataResolver.Filter.lessThanEquals("start_time", endTime));
        // The properties requested here are the columns the listener reads by name; dropping one
        // would make its getColumnIndex lookup fail.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType(HealthConstants.StepCount.HEALTH_DATA_TYPE)
                .setProperties(new String[] {"create_time", "start_time", "end_time", "count", "calorie", "distance"})
                .setFilter(filter)
                .build();

        HealthDataResolver.ReadRequest mExerciseReadRequest = new HealthDataResolver.ReadRequest.Builder()
                .setDataType(HealthConstants.Exercise.HEALTH_DATA_TYPE)
                .setProperties(new String[]{"create_time", "start_time", "end_time", "count", "calorie", "distance"})
                .setFilter(filter1)
                .build();

        try {
            long startTime1=prevDate;
            long endTime1 =endTime;
            Log.d("SystemOUt",  endTime1+"connectSHealth startTime " +startTime1);
            // Register a listener for accepting results
            mResolver.read(request).setResultListener(stepCountListener);

        } catch (Exception e) {
            // Errors are only logged and the read is not retried; the next observer event triggers
            // a fresh read.
            Log.e("APP_TAG", e.getClass().getName() + " - " + e.getMessage());
            Log.e("APP_TAG", "Getting step count fails.");
        }
    }

}

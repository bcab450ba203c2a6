// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

public class HealthConstants {

    public static class StepCount {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.step_count";
    }

    public static class Exercise {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.exercise";
    }

    /** Not named by the app (it writes the string); here for tests that insert food records. */
    public static class FoodIntake {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.food_intake";
    }
}

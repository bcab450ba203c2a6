// Stand-in for the Samsung Health SDK (not served by any registry): only the members this app calls,
// over a plain in-memory health store in place of the device's.
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;

/**
 * Reads the store's records of a data type that match a filter, as a cursor over the requested
 * properties, in the order the records were inserted.
 */
public class HealthDataResolver {

    /** Results come on the main looper (see HealthResultHolder), so the handler is not used. */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        MatrixCursor cursor = new MatrixCursor(request.properties);
        for (HealthData data : HealthDataStore.records(request.dataType)) {
            if (request.filter == null || request.filter.matches(data)) {
                Object[] row = new Object[request.properties.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = data.values.get(request.properties[i]);
                }
                cursor.addRow(row);
            }
        }
        return new HealthResultHolder<ReadResult>(new ReadResult(cursor));
    }

    public abstract static class Filter {

        abstract boolean matches(HealthData data);

        public static Filter and(final Filter first, final Filter... others) {
            return new Filter() {
                @Override
                boolean matches(HealthData data) {
                    if (!first.matches(data)) {
                        return false;
                    }
                    for (Filter filter : others) {
                        if (!filter.matches(data)) {
                            return false;
                        }
                    }
                    return true;
                }
            };
        }

        /** Records whose property is at least value; a record without it does not match. */
        public static Filter greaterThanEquals(final String property, final long value) {
            return new Filter() {
                @Override
                boolean matches(HealthData data) {
                    Object v = data.values.get(property);
                    return v instanceof Number && ((Number) v).longValue() >= value;
                }
            };
        }

        /** Records whose property is at most value; a record without it does not match. */
        public static Filter lessThanEquals(final String property, final long value) {
            return new Filter() {
                @Override
                boolean matches(HealthData data) {
                    Object v = data.values.get(property);
                    return v instanceof Number && ((Number) v).longValue() <= value;
                }
            };
        }
    }

    public static class ReadRequest {
        private final String dataType;
        private final String[] properties;
        private final Filter filter;

        private ReadRequest(Builder builder) {
            dataType = builder.dataType;
            properties = builder.properties;
            filter = builder.filter;
        }

        public static class Builder {
            private String dataType;
            private String[] properties;
            private Filter filter;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                this.properties = properties;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest(this);
            }
        }
    }

    public static class ReadResult extends HealthResultHolder.BaseResult {
        private final Cursor cursor;

        ReadResult(Cursor cursor) {
            this.cursor = cursor;
        }

        public Cursor getResultCursor() {
            return cursor;
        }
    }
}

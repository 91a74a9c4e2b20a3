/*
 * Column names for the trainingPlan table. Plan name and level lookups select on PLAN_ID and
 * planGroup.
 */
package com.dradatro.android.sixpack.contentprovider;

public final class SQLiteTables$TrainingPlanTable {
    public static final String LEVEL = "level";
    public static final String NAME = "name";
    public static final String PLAN_GROUP = "planGroup";
    public static final String ROW_ID = "PLAN_ID";
    public static final String TABLE_NAME = "trainingPlan";
}

package com.callevex.torvaren.screendesing;

/**
 * Sleep day tab of the prototype detail screens. It shows what Monthtab shows: the shared list
 * layout with four sample users.
 */
public class SleepDayTab extends Monthtab {
}

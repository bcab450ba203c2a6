package com.callevex.torvaren.screendesing;

/**
 * Sleep week tab of the prototype detail screens. It shows what Monthtab shows: the shared list
 * layout with four sample users.
 */
public class SleepWeekTab extends Monthtab {
}

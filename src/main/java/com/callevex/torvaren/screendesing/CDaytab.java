package com.callevex.torvaren.screendesing;

/**
 * Calorie day tab of the prototype detail screens. It shows what Monthtab shows: the shared list
 * layout with four sample users.
 */
public class CDaytab extends Monthtab {
}

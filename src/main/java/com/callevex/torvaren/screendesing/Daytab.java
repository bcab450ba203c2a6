package com.callevex.torvaren.screendesing;

/**
 * Day tab of the prototype detail screens. It shows what Monthtab shows: the shared list layout
 * with four sample users.
 */
public class Daytab extends Monthtab {
}

/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.callevex.torvaren.allen.expandablelistview;

public interface Swipable {
}

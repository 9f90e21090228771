/*
 * An empty class that has no fields, constructors or methods.
 */
package com.lanlatro.epark.view;

public class MyLocationMapView {
}

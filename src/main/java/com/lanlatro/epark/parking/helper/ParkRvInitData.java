/*
 * Declares an empty public class with no fields, constructors or methods beyond those inherited
 * from Object.
 */
package com.lanlatro.epark.parking.helper;

public class ParkRvInitData {
}

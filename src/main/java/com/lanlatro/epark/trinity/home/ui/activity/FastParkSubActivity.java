/*
 * Inherits everything from FastParkActivityZJ and adds no members.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import com.lanlatro.epark.home.FastParkActivityZJ;

public class FastParkSubActivity extends FastParkActivityZJ {

}

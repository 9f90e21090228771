/*
 * Extends ScanFragment without adding or overriding any members.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

public class ScanFragmentSub extends ScanFragment {

}

/*
 * An advertisement entry type that adds no members to BannerMapInfo.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;

public class AdvertiseInfo extends BannerMapInfo {
}

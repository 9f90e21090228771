/*
 * Carries one road section's parking data mapped from JSON keys: section id and name, area,
 * address, coordinates, remark, berth form and berth counts, all held as strings.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BenthSearchInfo implements Serializable {

    @SerializedName("SectionId")
    public String SectionId;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("AreaId")
    public String AreaId;
    @SerializedName("SeationAddress")
    public String SeationAddress;
    /**
     * Coordinates come from the SectionLatitude and SectionLongitude keys but land in the shorter
     * field names Latitude and Longitude.
     */
    @SerializedName("SectionLatitude")
    public String Latitude;
    @SerializedName("SectionLongitude")
    public String Longitude;
    @SerializedName("SectionRemark")
    public String SectionRemark;
    @SerializedName("BerthForm")
    public String BerthForm;
    @SerializedName("BerthTotal")
    public String BerthTotal;
    @SerializedName("BerthVacant")
    public String BerthVacant;
}

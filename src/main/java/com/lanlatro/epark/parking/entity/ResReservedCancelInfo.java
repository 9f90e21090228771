/*
 * Reservation cancel response holding a booking id, a hint and two lists of ReservedId, with
 * helpers that turn those lists into text.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResReservedCancelInfo extends ResBase {
    @SerializedName("bookrecordid")
    public String bookrecordid;
    @SerializedName("booklist")
    public List<ReservedId> booklist;
    @SerializedName("cancelhint")
    public String cancelhint;
    @SerializedName("poscancellist")
    public List<ReservedId> poscancellist;

    public static class ReservedId {
        /**
         * Reads the key bookrecordid, or the alternate key id.
         */
        @SerializedName(value = "bookrecordid", alternate = "id")
        public String bookrecordid;

        @Override
        public String toString() {
            // Returning the bare id makes List.toString render the ids as, for example, [a1, b2].
            return bookrecordid;
        }
    }

    public String getBookListStr() {
        // A null list and an empty list both give an empty string.
        if (booklist == null || booklist.isEmpty()) {
            return "";
        }
        return booklist.toString();
    }

    public String getBookingState() {
        if (booklist == null || booklist.isEmpty()) {
            return "";
        }
        // A non-empty list gives the literal text "count", whatever its size.
        return "count";
    }

    public String getCancelListStr() {
        // Same rule for poscancellist: null or empty gives "", otherwise the bracketed ids.
        if (poscancellist == null || poscancellist.isEmpty()) {
            return "";
        }
        return poscancellist.toString();
    }
}

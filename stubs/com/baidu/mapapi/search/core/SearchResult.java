// Stand-in for the Baidu map SDK's SearchResult, written for this project: the base of every search
// answer; error tells whether anything was found.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;
}

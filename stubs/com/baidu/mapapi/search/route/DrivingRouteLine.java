// Stand-in for the Baidu map SDK's DrivingRouteLine, written for this project: one driving route,
// its ends, length in metres and steps. The stand-in route search finds no routes, so none is made
// by it.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final List<DrivingStep> steps;

    public DrivingRouteLine(RouteNode starting, RouteNode terminal, int distance,
                            List<DrivingStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {

        private final String instructions;
        private final List<LatLng> wayPoints;

        public DrivingStep(String instructions, List<LatLng> wayPoints) {
            this.instructions = instructions;
            this.wayPoints = wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}

/*
 * Holds location request settings with defaults of 60000 ms (60 * 1000), 15 m and GPS off; only
 * the interval has a setter.
 */
package cn.velmeno.shipper.common.lbs;

/**
 * 定位参数：最短间隔（毫秒，-1 为单次定位）、最短距离（米）、是否使用GPS
 */
public class LocationConfig {

    private long minTime = 60 * 1000;
    private float minDistance = 15;
    private boolean enableGps = false;

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public boolean isEnableGps() {
        return enableGps;
    }
}

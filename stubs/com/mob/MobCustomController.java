// Stands in for com.mob.MobCustomController (MobTech SDK, not served here): which device data the app lets
// the SDK collect.
package com.mob;

public class MobCustomController {
    public boolean isLocationDataEnable() {
        return true;
    }

    public boolean isAppListDataEnable() {
        return true;
    }
}

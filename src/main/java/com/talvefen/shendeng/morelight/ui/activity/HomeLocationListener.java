/*
 * Handles one AMap location result: on success it shows the derived city and reports it through
 * postCityChanged, on error it shows the default city label. Both branches stop the location
 * client, so updates end after the first result.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.talvefen.shendeng.morelight.R;

class HomeLocationListener implements AMapLocationListener {
    final HomeActivity activity;

    HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result returns early without stopping the client, so updates keep coming.
        if (null == amapLocation) return;
        if (amapLocation.getErrorCode() == 0) {
            // City and district are passed to a citypicker helper; its returned string is both
            // displayed and posted.
            String city = com.zaaach.citypicker.c.b.a(amapLocation.getCity(), amapLocation.getDistrict());
            activity.locationText.setText(city);
            activity.postCityChanged(city);
            activity.locationClient.stopLocation();
        } else {
            activity.locationText.setText(R.string.city_button);
            activity.locationClient.stopLocation();
        }
    }
}

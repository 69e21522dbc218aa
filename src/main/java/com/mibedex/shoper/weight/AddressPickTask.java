/*
 * Loads the area data on a worker thread, then runs a chain of dialogs on the main thread:
 * province, then city, then county. Each choice opens the next dialog, and the last reports the
 * whole address through Callback. hideProvince skips the first dialog and hideCounty the last. The
 * setters, including setCallback, must be called before execute, because onPostExecute and the
 * dialogs call callback without a null check.
 */
package com.mibedex.shoper.weight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Reads the area data from the assets, then lets the user pick a province, a city and a county in
 * turn, each list opening on the names the task was executed with.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {
    /**
     * Name of the JSON file read from the app's assets. It must hold a list of provinces.
     */
    public static final String AREA_FILE = "city.json";
    private Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * The names preselected in the province, city and county dialogs, in that order. They are
     * filled from execute's arguments, and any entry not passed stays empty.
     */
    private String[] selected = {"", "", ""};

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Copies at most three arguments. For example, execute("A", "B") sets the province and
        // city names and leaves the county entry as it was; a fourth argument would be ignored.
        for (int i = 0; i < params.length && i < selected.length; i++) {
            selected[i] = params[i];
        }
        // The reader is closed by try-with-resources. Any exception, such as a missing asset or
        // malformed JSON, becomes a null result, which onPostExecute reports as a failure.
        try (Reader reader = new InputStreamReader(activity.getAssets().open(AREA_FILE), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final List<Province> provinces) {
        // A null list and an empty list both end in onAddressInitFailed, and no dialog opens.
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
        } else if (hideProvince) {
            // With the province dialog hidden, the preselected province is used directly. When
            // selected[0] is not found, indexOf gives -1, and max turns that into 0, the first
            // province.
            pickCity(provinces.get(Math.max(0, indexOf(provinces, selected[0]))));
        } else {
            // The province dialog gets a null title. Later dialogs are titled with the parent
            // area's name.
            choose(null, provinces, selected[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pickCity(provinces.get(which));
                }
            });
        }
    }

    private void pickCity(final Province province) {
        choose(province.getAreaName(), province.getCities(), selected[1], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is a position in the same list the names were built from, so it picks the
                // city that was shown.
                City city = province.getCities().get(which);
                if (hideCounty) {
                    callback.onAddressPicked(province, city, null);
                } else {
                    pickCounty(province, city);
                }
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        choose(city.getAreaName(), city.getCounties(), selected[2], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onAddressPicked(province, city, city.getCounties().get(which));
            }
        });
    }

    private void choose(String title, List<? extends Area> areas, String selectedName, final DialogInterface.OnClickListener listener) {
        String[] names = new String[areas.size()];
        // names is parallel to areas, so a tapped position maps straight back to the area.
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        // A selectedName that matches no area gives -1, which leaves no item checked. A dialog
        // closed without a choice, by the back key or an outside touch, runs no listener, so the
        // callback hears nothing.
        new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(names, indexOf(areas, selectedName), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This dialog closes before the listener opens the next one, so only one
                        // dialog is on screen at a time.
                        dialog.dismiss();
                        listener.onClick(dialog, which);
                    }
                }).show();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            // An exact, case-sensitive match; the first matching area wins.
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * onAddressInitFailed fires when the area data cannot be loaded or is empty. onAddressPicked
     * gets a null county when hideCounty is set.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}

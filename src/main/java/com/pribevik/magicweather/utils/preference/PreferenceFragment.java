/*
 * Hosts platform android.preference preferences inside a support-library Fragment by driving a
 * PreferenceManager through reflection. onCreate builds the manager with its hidden Activity/int
 * constructor, and onCreateView supplies a bare ListView. onActivityCreated binds the screen the
 * manager holds to that list, and onDestroy tells the manager the activity is gone. Subclasses
 * call addPreferencesFromResource, which inflates XML into the current screen and installs it.
 * That call must come after onCreate, so the manager exists, and before onActivityCreated, since
 * binding happens only there. Any reflective failure is rethrown as IllegalStateException.
 */
package com.pribevik.magicweather.utils.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A support-library Fragment that shows platform android.preference preferences in a list. The
 * platform keeps the PreferenceManager members it needs hidden, so they are reached by reflection.
 */
public abstract class PreferenceFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager preferenceManager;
    private ListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Constructor<PreferenceManager> constructor =
                    PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            // getActivity() is non-null here because onCreate runs only after the fragment is
            // attached to its activity.
            preferenceManager = constructor.newInstance(getActivity(), FIRST_REQUEST_CODE);
        } catch (Exception e) {
            // Wrapping in an unchecked exception keeps the lifecycle signature, so a missing
            // hidden constructor fails fragment creation at once.
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PreferenceScreen screen = getPreferenceScreen();
        // The screen is null while no preferences have been added, and then there is nothing to
        // bind.
        if (screen != null) {
            screen.bind(listView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The empty Class array selects the no-argument overload, and the call runs after super,
        // once the fragment itself is destroyed.
        invoke("dispatchActivityDestroy", new Class[0]);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        // inflateFromResource merges into the current screen, which is null on the first call, so
        // repeated calls add to one screen. setPreferences then installs the result as the
        // manager's screen.
        PreferenceScreen screen = (PreferenceScreen) invoke("inflateFromResource",
                new Class[]{Context.class, int.class, PreferenceScreen.class},
                getActivity(), preferencesResId, getPreferenceScreen());
        invoke("setPreferences", new Class[]{PreferenceScreen.class}, screen);
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) invoke("getPreferenceScreen", new Class[0]);
    }

    private Object invoke(String name, Class<?>[] types, Object... args) {
        try {
            // getDeclaredMethod searches PreferenceManager itself, not its superclasses, and needs
            // the exact declared parameter types (int.class, not Integer.class).
            Method method = PreferenceManager.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            // A null manager, a missing method and InvocationTargetException thrown from the
            // hidden method all end in the catch below.
            return method.invoke(preferenceManager, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

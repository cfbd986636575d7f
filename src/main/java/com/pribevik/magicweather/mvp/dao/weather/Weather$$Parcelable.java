/*
 * Lets a Weather travel in an Android Parcel as three strings and an int, with the write and read
 * calls that ForecastWeather$$Parcelable uses for each entry of its weather list. Objects are
 * tracked in an IdentityCollection, so the same Weather met twice in one pass is written in full
 * once and then as its int key.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Weather$$Parcelable implements Parcelable, ParcelWrapper<Weather> {

    private Weather weather;

    public Weather$$Parcelable(Weather weather$$2) {
        weather = weather$$2;
    }

    @SuppressWarnings("all")
    public static void write(Weather weather$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an unseen object; any other key is written alone as a back-reference.
        int identity = identityMap.getKey(weather$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(weather$$1));
            // Strings go icon, description, main, then id, unlike the declaration order; read
            // follows this order, and a null string round-trips as null.
            parcel.writeString(weather$$1.icon);
            parcel.writeString(weather$$1.description);
            parcel.writeString(weather$$1.main);
            parcel.writeInt(weather$$1.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("all")
    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(weather, out, flags, new IdentityCollection());
    }

    @Override()
    public Weather getParcel() {
        return weather;
    }

    public static final Creator<Weather$$Parcelable> CREATOR = new Creator<Weather$$Parcelable>() {


        @Override()
        public Weather$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, matching the fresh one
            // writeToParcel uses.
            return new Weather$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Weather$$Parcelable[] newArray(int size) {
            return new Weather$$Parcelable[size];
        }

    };

    @SuppressWarnings("all")
    public static Weather read(Parcel parcel, IdentityCollection identityMap) {
        int position = parcel.readInt();
        int key = position;
        Weather weather$$2;
        // A known key returns the existing instance, so shared references stay shared; a reserved
        // key throws instead.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Weather) identityMap.get(key);
        } else {
            // For a new key, the slot comes from reserve(), not from the value read.
            int position1 = identityMap.reserve();
            weather$$2 = new Weather();
            identityMap.put(position1, weather$$2);
            weather$$2.icon = parcel.readString();
            weather$$2.description = parcel.readString();
            weather$$2.main = parcel.readString();
            weather$$2.id = parcel.readInt();
        }
        return weather$$2;
    }

}

/*
 * Wraps a ForecastWeather so it can travel in an Android Parcel, and holds the static write and
 * read pair that define its field order. write flattens the object and hands its Temp and each
 * Weather to Temp$$Parcelable and Weather$$Parcelable, while read rebuilds them in the same order.
 * A shared IdentityCollection lets an object met twice be written once and then referenced by its
 * int key. writeToParcel and CREATOR each start a fresh IdentityCollection, so sharing is tracked
 * only within one parcel operation.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ForecastWeather$$Parcelable implements Parcelable, ParcelWrapper<ForecastWeather> {

    private ForecastWeather forecastWeather;

    public ForecastWeather$$Parcelable(ForecastWeather forecastWeather$$2) {
        forecastWeather = forecastWeather$$2;
    }

    @SuppressWarnings("all")
    public static void write(ForecastWeather forecastWeather$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A getKey result of -1 means this object has not been written yet in this pass; any other
        // value is a back-reference, and only that int is written.
        int identity = identityMap.getKey(forecastWeather$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(forecastWeather$$1));
            // Field order here (dt, temp, weather, humidity, pressure) must match read exactly;
            // reordering either side misreads every later value.
            parcel.writeLong(forecastWeather$$1.dt);
            Temp$$Parcelable.write(forecastWeather$$1.temp, parcel, flags, identityMap);
            // A null list is written as -1 and an empty one as 0, so read can tell null and empty
            // apart; for example, a two-entry list writes 2 and then both Weather records.
            if (forecastWeather$$1.weather == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(forecastWeather$$1.weather.size());
                for (Weather weather$$1 : forecastWeather$$1.weather) {
                    Weather$$Parcelable.write(weather$$1, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(forecastWeather$$1.humidity);
            parcel.writeDouble(forecastWeather$$1.pressure);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("all")
    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(forecastWeather, out, flags, new IdentityCollection());
    }

    @Override()
    public ForecastWeather getParcel() {
        return forecastWeather;
    }

    public static final Creator<ForecastWeather$$Parcelable> CREATOR = new Creator<ForecastWeather$$Parcelable>() {


        @Override()
        public ForecastWeather$$Parcelable createFromParcel(Parcel parcel) {
            return new ForecastWeather$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ForecastWeather$$Parcelable[] newArray(int size) {
            return new ForecastWeather$$Parcelable[size];
        }

    };

    @SuppressWarnings("all")
    public static ForecastWeather read(Parcel parcel, IdentityCollection identityMap) {
        int position = parcel.readInt();
        int key = position;
        ForecastWeather forecastWeather$$2;
        // The int read is used only for lookup; a known key returns the instance already built,
        // unless it is still reserved, which throws.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ForecastWeather) identityMap.get(key);
        } else {
            // A new slot is reserved and the empty object stored in it before any field is read.
            int position1 = identityMap.reserve();
            forecastWeather$$2 = new ForecastWeather();
            identityMap.put(position1, forecastWeather$$2);
            forecastWeather$$2.dt = parcel.readLong();
                        Temp temp = Temp$$Parcelable.read(parcel, identityMap);
            forecastWeather$$2.temp = temp;
            int int1 = parcel.readInt();
            ArrayList<Weather> arrayList;
                        if (int1 < 0) {
                            arrayList = null;
                        } else {
                            arrayList = new ArrayList<Weather>(int1);
                            for (int int2 = 0; int2 < int1; int2++) {
            
                                Weather weather$$2 = Weather$$Parcelable.read(parcel, identityMap);
                                arrayList.add(weather$$2);
            
                            }
                        }
            forecastWeather$$2.weather = arrayList;
            forecastWeather$$2.humidity = parcel.readInt();
            forecastWeather$$2.pressure = parcel.readDouble();
        }
        return forecastWeather$$2;
    }

}

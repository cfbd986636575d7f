/*
 * Lets a Temp travel in an Android Parcel as six doubles, and supplies the write and read pair
 * that ForecastWeather$$Parcelable calls for its temp field. An IdentityCollection passed through
 * both lets a Temp already written in the same pass be stored as just its int key.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Temp$$Parcelable implements Parcelable, ParcelWrapper<Temp> {

    private Temp temp;

    public Temp$$Parcelable(Temp temp$$2) {
        temp = temp$$2;
    }

    @SuppressWarnings("all")
    public static void write(Temp temp$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet seen; otherwise only the existing key is written
        // and the doubles are skipped.
        int identity = identityMap.getKey(temp$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(temp$$1));
            // The order is min, max, eve, night, day, morn, and read must consume them in exactly
            // this order.
            parcel.writeDouble(temp$$1.min);
            parcel.writeDouble(temp$$1.max);
            parcel.writeDouble(temp$$1.eve);
            parcel.writeDouble(temp$$1.night);
            parcel.writeDouble(temp$$1.day);
            parcel.writeDouble(temp$$1.morn);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("all")
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A fresh IdentityCollection per call means keys never carry over between separate parcel
        // writes.
        write(temp, out, flags, new IdentityCollection());
    }

    @Override()
    public Temp getParcel() {
        return temp;
    }

    public static final Creator<Temp$$Parcelable> CREATOR = new Creator<Temp$$Parcelable>() {


        @Override()
        public Temp$$Parcelable createFromParcel(Parcel parcel) {
            return new Temp$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Temp$$Parcelable[] newArray(int size) {
            return new Temp$$Parcelable[size];
        }

    };

    @SuppressWarnings("all")
    public static Temp read(Parcel parcel, IdentityCollection identityMap) {
        int position = parcel.readInt();
        int key = position;
        Temp temp$$2;
        // A key already present returns that instance, or throws if it is still only reserved.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Temp) identityMap.get(key);
        } else {
            // For an unknown key: reserve a slot, store the new Temp, then fill in the six
            // doubles.
            int position1 = identityMap.reserve();
            temp$$2 = new Temp();
            identityMap.put(position1, temp$$2);
            temp$$2.min = parcel.readDouble();
            temp$$2.max = parcel.readDouble();
            temp$$2.eve = parcel.readDouble();
            temp$$2.night = parcel.readDouble();
            temp$$2.day = parcel.readDouble();
            temp$$2.morn = parcel.readDouble();
        }
        return temp$$2;
    }

}

/*
 * Holds the app's cloud-message permission name as a string constant.
 */
package com.example.admin.RajuDentalDoctor;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE =
        "com.admin.RajuDentalDoctor.permission.C2D_MESSAGE";
  }
}

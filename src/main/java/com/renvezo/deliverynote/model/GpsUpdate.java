package com.renvezo.deliverynote.model;

/**
 * Reply type of ApiInterface.getDispatch, which nothing calls yet.
 */
public class GpsUpdate {
}

package com.renvezo.deliverynote.model;

/**
 * Reply type of ApiInterface.resetpassword, which nothing calls yet.
 */
public class Reset {
}

package com.mirifen.app.bean.picture;

/**
 * Delivery photos of a dealer or salesperson (dealer/deliveryCarImage); its content is not read.
 */
public class GiveCarPhotoBean {
}

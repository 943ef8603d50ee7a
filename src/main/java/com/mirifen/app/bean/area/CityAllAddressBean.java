package com.mirifen.app.bean.area;

/**
 * Provinces for the area picker (other/GetProvince); its content is not read.
 */
public class CityAllAddressBean {
}

package com.mirifen.photo;

/**
 * The picker's image engine choice: Glide. The picker hands the choice over to the system's
 * picker, which draws its own thumbnails, so the engine carries no settings.
 */
public class MyGlideEngine {
}

package com.alnovex.initv2.new_model

/**
 * The application's settings as the application service returns them; stored whole.
 */
class ApplicationData

package com.elvevel.vsmartschool.di

/**
 * All the injectable objects will implement this interface
 */
interface Injectable

package com.elvevel.folioreader

/**
 * Reader settings handed to VTReader.setConfig and VSchoolReader.setConfig. The reader keeps it as it is
 * and reads no setting from it.
 */
class Config

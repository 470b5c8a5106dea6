package blescan

/** The scan rules object MyApp hands the BLE manager; the rules themselves are BleScanSettings. */
class ScanConfig

package com.brisarel.tag.watch.cgm

/**
 * Operator tokens of the calibration formula (BloodSugarHelp.evaluateFormula), looked up by
 * valueOf(token.uppercase()); any other token is read as a number.
 */
enum class Operator {
    AD, SB, ML, DV, NG, AB, SQ, PW, BW, BE, GT, GE, LT, LE, RD, LN, MX, MI, SN, CS, TN, AS, AC, AT, BA, BO, BN, BX, MD
}

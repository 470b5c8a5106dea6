package com.brisarel.tag.watch;

public final class R {


    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int bottomLineHeight = 0x7f040083;
        public static final int bottomLineNormalColor = 0x7f040084;
        public static final int bottomLineSelectedColor = 0x7f040085;
        public static final int check_base_color = 0x7f0400bc;
        public static final int check_tick_color = 0x7f0400bd;
        public static final int clickable = 0x7f0400f1;
        public static final int colorSelected = 0x7f04012f;
        public static final int colorUnSelected = 0x7f040136;
        public static final int confirmText = 0x7f040139;
        public static final int confirmTextColor = 0x7f04013a;
        public static final int cursorColor = 0x7f040168;
        public static final int cursorDuration = 0x7f040169;
        public static final int cursorWidth = 0x7f04016a;
        public static final int drawableRes = 0x7f0401a8;
        public static final int drawableSize = 0x7f0401aa;
        public static final int figures = 0x7f0401f8;
        public static final int progressBarBackground = 0x7f0403cc;
        public static final int progressColorEnd = 0x7f0403cf;
        public static final int progressColorStart = 0x7f0403d0;
        public static final int progressRadius = 0x7f0403d1;
        public static final int radius = 0x7f0403d9;
        public static final int rate = 0x7f0403df;
        public static final int rejectBg = 0x7f0403ed;
        public static final int rejectText = 0x7f0403ee;
        public static final int rejectTextColor = 0x7f0403ef;
        public static final int selectedBackgroundColor = 0x7f040406;
        public static final int showType = 0x7f040420;
        public static final int uncheck_base_color = 0x7f04050f;
        public static final int verCodeMargin = 0x7f040517;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 0x7f060042;
        public static final int colorAccent2 = 0x7f060043;
        public static final int colorAccent3 = 0x7f060044;
        public static final int colorGrid = 0x7f060045;
        public static final int colorPrimary = 0x7f060046;
        public static final int colorPrimaryDark = 0x7f060047;
        public static final int colorPrimary_90 = 0x7f060048;
        public static final int colorRed = 0x7f060049;
        public static final int colorRoundedBackground_12 = 0x7f06004a;
        public static final int colorRoundedBackground_30 = 0x7f06004b;
        public static final int colorRoundedBackground_88 = 0x7f06004c;
        public static final int colorRoundedBackground_90 = 0x7f06004d;
        public static final int darkOrangeColor = 0x7f060057;
        public static final int doderBlueColor = 0x7f06008b;
        public static final int doderBlueColor_a = 0x7f06008c;
        public static final int highLightColor = 0x7f060093;
        public static final int lightGreyColor = 0x7f060096;
        public static final int permissionx_default_dialog_bg = 0x7f060274;
        public static final int permissionx_split_line = 0x7f060275;
        public static final int permissionx_text_color = 0x7f060276;
        public static final int permissionx_tint_color = 0x7f060277;
        public static final int text_3B78FF = 0x7f060296;
        public static final int text_666666 = 0x7f060297;
        public static final int text_999999 = 0x7f060298;
        public static final int text_A4A8AD = 0x7f060299;
        public static final int text_CDCFD1 = 0x7f06029a;
        public static final int text_D1D1D1 = 0x7f06029b;
        public static final int text_ECEEF0 = 0x7f06029c;
        public static final int text_F24949 = 0x7f06029d;
        public static final int text_F8BE60 = 0x7f06029e;
        public static final int text_F96B6B = 0x7f06029f;
        public static final int text_FF8A00 = 0x7f0602a0;
        public static final int text_FFC86E = 0x7f0602a1;
        public static final int text_gray = 0x7f0602a2;
        public static final int tick_gray = 0x7f0602a3;
        public static final int tick_white = 0x7f0602a4;
        public static final int tick_yellow = 0x7f0602a5;
        public static final int translucence = 0x7f0602a8;
        public static final int transparent = 0x7f0602a9;
        public static final int white = 0x7f0602aa;
        public static final int writeColor_a_60 = 0x7f0602ab;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int dp_0 = 0x7f0700c3;
        public static final int dp_0_1 = 0x7f0700c4;
        public static final int dp_0_5 = 0x7f0700c5;
        public static final int dp_1 = 0x7f0700c6;
        public static final int dp_10 = 0x7f0700c7;
        public static final int dp_100 = 0x7f0700c8;
        public static final int dp_101 = 0x7f0700c9;
        public static final int dp_102 = 0x7f0700ca;
        public static final int dp_103 = 0x7f0700cb;
        public static final int dp_104 = 0x7f0700cc;
        public static final int dp_104_5 = 0x7f0700cd;
        public static final int dp_105 = 0x7f0700ce;
        public static final int dp_106 = 0x7f0700cf;
        public static final int dp_107 = 0x7f0700d0;
        public static final int dp_108 = 0x7f0700d1;
        public static final int dp_109 = 0x7f0700d2;
        public static final int dp_11 = 0x7f0700d3;
        public static final int dp_110 = 0x7f0700d4;
        public static final int dp_111 = 0x7f0700d5;
        public static final int dp_112 = 0x7f0700d6;
        public static final int dp_113 = 0x7f0700d7;
        public static final int dp_114 = 0x7f0700d8;
        public static final int dp_115 = 0x7f0700d9;
        public static final int dp_116 = 0x7f0700da;
        public static final int dp_117 = 0x7f0700db;
        public static final int dp_118 = 0x7f0700dc;
        public static final int dp_119 = 0x7f0700dd;
        public static final int dp_12 = 0x7f0700de;
        public static final int dp_120 = 0x7f0700df;
        public static final int dp_121 = 0x7f0700e0;
        public static final int dp_122 = 0x7f0700e1;
        public static final int dp_123 = 0x7f0700e2;
        public static final int dp_124 = 0x7f0700e3;
        public static final int dp_125 = 0x7f0700e4;
        public static final int dp_126 = 0x7f0700e5;
        public static final int dp_127 = 0x7f0700e6;
        public static final int dp_128 = 0x7f0700e7;
        public static final int dp_129 = 0x7f0700e8;
        public static final int dp_13 = 0x7f0700e9;
        public static final int dp_130 = 0x7f0700ea;
        public static final int dp_131 = 0x7f0700eb;
        public static final int dp_132 = 0x7f0700ec;
        public static final int dp_133 = 0x7f0700ed;
        public static final int dp_134 = 0x7f0700ee;
        public static final int dp_134_5 = 0x7f0700ef;
        public static final int dp_135 = 0x7f0700f0;
        public static final int dp_136 = 0x7f0700f1;
        public static final int dp_137 = 0x7f0700f2;
        public static final int dp_138 = 0x7f0700f3;
        public static final int dp_139 = 0x7f0700f4;
        public static final int dp_14 = 0x7f0700f5;
        public static final int dp_140 = 0x7f0700f6;
        public static final int dp_141 = 0x7f0700f7;
        public static final int dp_142 = 0x7f0700f8;
        public static final int dp_143 = 0x7f0700f9;
        public static final int dp_144 = 0x7f0700fa;
        public static final int dp_145 = 0x7f0700fb;
        public static final int dp_146 = 0x7f0700fc;
        public static final int dp_147 = 0x7f0700fd;
        public static final int dp_148 = 0x7f0700fe;
        public static final int dp_149 = 0x7f0700ff;
        public static final int dp_15 = 0x7f070100;
        public static final int dp_150 = 0x7f070101;
        public static final int dp_151 = 0x7f070102;
        public static final int dp_152 = 0x7f070103;
        public static final int dp_153 = 0x7f070104;
        public static final int dp_154 = 0x7f070105;
        public static final int dp_155 = 0x7f070106;
        public static final int dp_156 = 0x7f070107;
        public static final int dp_157 = 0x7f070108;
        public static final int dp_158 = 0x7f070109;
        public static final int dp_159 = 0x7f07010a;
        public static final int dp_16 = 0x7f07010b;
        public static final int dp_160 = 0x7f07010c;
        public static final int dp_161 = 0x7f07010d;
        public static final int dp_162 = 0x7f07010e;
        public static final int dp_163 = 0x7f07010f;
        public static final int dp_164 = 0x7f070110;
        public static final int dp_165 = 0x7f070111;
        public static final int dp_166 = 0x7f070112;
        public static final int dp_167 = 0x7f070113;
        public static final int dp_168 = 0x7f070114;
        public static final int dp_169 = 0x7f070115;
        public static final int dp_17 = 0x7f070116;
        public static final int dp_170 = 0x7f070117;
        public static final int dp_171 = 0x7f070118;
        public static final int dp_172 = 0x7f070119;
        public static final int dp_173 = 0x7f07011a;
        public static final int dp_174 = 0x7f07011b;
        public static final int dp_175 = 0x7f07011c;
        public static final int dp_176 = 0x7f07011d;
        public static final int dp_177 = 0x7f07011e;
        public static final int dp_178 = 0x7f07011f;
        public static final int dp_179 = 0x7f070120;
        public static final int dp_18 = 0x7f070121;
        public static final int dp_180 = 0x7f070122;
        public static final int dp_181 = 0x7f070123;
        public static final int dp_182 = 0x7f070124;
        public static final int dp_183 = 0x7f070125;
        public static final int dp_184 = 0x7f070126;
        public static final int dp_185 = 0x7f070127;
        public static final int dp_186 = 0x7f070128;
        public static final int dp_187 = 0x7f070129;
        public static final int dp_188 = 0x7f07012a;
        public static final int dp_189 = 0x7f07012b;
        public static final int dp_19 = 0x7f07012c;
        public static final int dp_190 = 0x7f07012d;
        public static final int dp_191 = 0x7f07012e;
        public static final int dp_191_25 = 0x7f07012f;
        public static final int dp_192 = 0x7f070130;
        public static final int dp_193 = 0x7f070131;
        public static final int dp_194 = 0x7f070132;
        public static final int dp_195 = 0x7f070133;
        public static final int dp_196 = 0x7f070134;
        public static final int dp_197 = 0x7f070135;
        public static final int dp_198 = 0x7f070136;
        public static final int dp_199 = 0x7f070137;
        public static final int dp_1_5 = 0x7f070138;
        public static final int dp_2 = 0x7f070139;
        public static final int dp_20 = 0x7f07013a;
        public static final int dp_200 = 0x7f07013b;
        public static final int dp_201 = 0x7f07013c;
        public static final int dp_202 = 0x7f07013d;
        public static final int dp_203 = 0x7f07013e;
        public static final int dp_204 = 0x7f07013f;
        public static final int dp_205 = 0x7f070140;
        public static final int dp_206 = 0x7f070141;
        public static final int dp_207 = 0x7f070142;
        public static final int dp_208 = 0x7f070143;
        public static final int dp_209 = 0x7f070144;
        public static final int dp_21 = 0x7f070145;
        public static final int dp_210 = 0x7f070146;
        public static final int dp_211 = 0x7f070147;
        public static final int dp_212 = 0x7f070148;
        public static final int dp_213 = 0x7f070149;
        public static final int dp_214 = 0x7f07014a;
        public static final int dp_215 = 0x7f07014b;
        public static final int dp_216 = 0x7f07014c;
        public static final int dp_217 = 0x7f07014d;
        public static final int dp_218 = 0x7f07014e;
        public static final int dp_219 = 0x7f07014f;
        public static final int dp_22 = 0x7f070150;
        public static final int dp_220 = 0x7f070151;
        public static final int dp_221 = 0x7f070152;
        public static final int dp_222 = 0x7f070153;
        public static final int dp_223 = 0x7f070154;
        public static final int dp_224 = 0x7f070155;
        public static final int dp_225 = 0x7f070156;
        public static final int dp_226 = 0x7f070157;
        public static final int dp_227 = 0x7f070158;
        public static final int dp_228 = 0x7f070159;
        public static final int dp_229 = 0x7f07015a;
        public static final int dp_23 = 0x7f07015b;
        public static final int dp_230 = 0x7f07015c;
        public static final int dp_231 = 0x7f07015d;
        public static final int dp_232 = 0x7f07015e;
        public static final int dp_233 = 0x7f07015f;
        public static final int dp_234 = 0x7f070160;
        public static final int dp_235 = 0x7f070161;
        public static final int dp_236 = 0x7f070162;
        public static final int dp_237 = 0x7f070163;
        public static final int dp_238 = 0x7f070164;
        public static final int dp_239 = 0x7f070165;
        public static final int dp_24 = 0x7f070166;
        public static final int dp_240 = 0x7f070167;
        public static final int dp_241 = 0x7f070168;
        public static final int dp_242 = 0x7f070169;
        public static final int dp_243 = 0x7f07016a;
        public static final int dp_244 = 0x7f07016b;
        public static final int dp_245 = 0x7f07016c;
        public static final int dp_246 = 0x7f07016d;
        public static final int dp_247 = 0x7f07016e;
        public static final int dp_248 = 0x7f07016f;
        public static final int dp_249 = 0x7f070170;
        public static final int dp_25 = 0x7f070171;
        public static final int dp_250 = 0x7f070172;
        public static final int dp_251 = 0x7f070173;
        public static final int dp_252 = 0x7f070174;
        public static final int dp_253 = 0x7f070175;
        public static final int dp_254 = 0x7f070176;
        public static final int dp_255 = 0x7f070177;
        public static final int dp_256 = 0x7f070178;
        public static final int dp_257 = 0x7f070179;
        public static final int dp_258 = 0x7f07017a;
        public static final int dp_259 = 0x7f07017b;
        public static final int dp_26 = 0x7f07017c;
        public static final int dp_260 = 0x7f07017d;
        public static final int dp_261 = 0x7f07017e;
        public static final int dp_262 = 0x7f07017f;
        public static final int dp_263 = 0x7f070180;
        public static final int dp_264 = 0x7f070181;
        public static final int dp_265 = 0x7f070182;
        public static final int dp_266 = 0x7f070183;
        public static final int dp_267 = 0x7f070184;
        public static final int dp_268 = 0x7f070185;
        public static final int dp_269 = 0x7f070186;
        public static final int dp_27 = 0x7f070187;
        public static final int dp_270 = 0x7f070188;
        public static final int dp_271 = 0x7f070189;
        public static final int dp_272 = 0x7f07018a;
        public static final int dp_273 = 0x7f07018b;
        public static final int dp_274 = 0x7f07018c;
        public static final int dp_275 = 0x7f07018d;
        public static final int dp_276 = 0x7f07018e;
        public static final int dp_277 = 0x7f07018f;
        public static final int dp_278 = 0x7f070190;
        public static final int dp_279 = 0x7f070191;
        public static final int dp_28 = 0x7f070192;
        public static final int dp_280 = 0x7f070193;
        public static final int dp_281 = 0x7f070194;
        public static final int dp_282 = 0x7f070195;
        public static final int dp_283 = 0x7f070196;
        public static final int dp_284 = 0x7f070197;
        public static final int dp_285 = 0x7f070198;
        public static final int dp_286 = 0x7f070199;
        public static final int dp_287 = 0x7f07019a;
        public static final int dp_288 = 0x7f07019b;
        public static final int dp_289 = 0x7f07019c;
        public static final int dp_29 = 0x7f07019d;
        public static final int dp_290 = 0x7f07019e;
        public static final int dp_291 = 0x7f07019f;
        public static final int dp_292 = 0x7f0701a0;
        public static final int dp_293 = 0x7f0701a1;
        public static final int dp_294 = 0x7f0701a2;
        public static final int dp_295 = 0x7f0701a3;
        public static final int dp_296 = 0x7f0701a4;
        public static final int dp_297 = 0x7f0701a5;
        public static final int dp_298 = 0x7f0701a6;
        public static final int dp_299 = 0x7f0701a7;
        public static final int dp_2_5 = 0x7f0701a8;
        public static final int dp_3 = 0x7f0701a9;
        public static final int dp_30 = 0x7f0701aa;
        public static final int dp_300 = 0x7f0701ab;
        public static final int dp_301 = 0x7f0701ac;
        public static final int dp_302 = 0x7f0701ad;
        public static final int dp_303 = 0x7f0701ae;
        public static final int dp_304 = 0x7f0701af;
        public static final int dp_305 = 0x7f0701b0;
        public static final int dp_306 = 0x7f0701b1;
        public static final int dp_307 = 0x7f0701b2;
        public static final int dp_308 = 0x7f0701b3;
        public static final int dp_309 = 0x7f0701b4;
        public static final int dp_31 = 0x7f0701b5;
        public static final int dp_310 = 0x7f0701b6;
        public static final int dp_311 = 0x7f0701b7;
        public static final int dp_312 = 0x7f0701b8;
        public static final int dp_313 = 0x7f0701b9;
        public static final int dp_314 = 0x7f0701ba;
        public static final int dp_315 = 0x7f0701bb;
        public static final int dp_316 = 0x7f0701bc;
        public static final int dp_317 = 0x7f0701bd;
        public static final int dp_318 = 0x7f0701be;
        public static final int dp_319 = 0x7f0701bf;
        public static final int dp_32 = 0x7f0701c0;
        public static final int dp_320 = 0x7f0701c1;
        public static final int dp_321 = 0x7f0701c2;
        public static final int dp_322 = 0x7f0701c3;
        public static final int dp_323 = 0x7f0701c4;
        public static final int dp_324 = 0x7f0701c5;
        public static final int dp_325 = 0x7f0701c6;
        public static final int dp_326 = 0x7f0701c7;
        public static final int dp_327 = 0x7f0701c8;
        public static final int dp_328 = 0x7f0701c9;
        public static final int dp_329 = 0x7f0701ca;
        public static final int dp_33 = 0x7f0701cb;
        public static final int dp_330 = 0x7f0701cc;
        public static final int dp_331 = 0x7f0701cd;
        public static final int dp_332 = 0x7f0701ce;
        public static final int dp_333 = 0x7f0701cf;
        public static final int dp_334 = 0x7f0701d0;
        public static final int dp_335 = 0x7f0701d1;
        public static final int dp_336 = 0x7f0701d2;
        public static final int dp_337 = 0x7f0701d3;
        public static final int dp_338 = 0x7f0701d4;
        public static final int dp_339 = 0x7f0701d5;
        public static final int dp_34 = 0x7f0701d6;
        public static final int dp_340 = 0x7f0701d7;
        public static final int dp_341 = 0x7f0701d8;
        public static final int dp_342 = 0x7f0701d9;
        public static final int dp_343 = 0x7f0701da;
        public static final int dp_344 = 0x7f0701db;
        public static final int dp_345 = 0x7f0701dc;
        public static final int dp_346 = 0x7f0701dd;
        public static final int dp_347 = 0x7f0701de;
        public static final int dp_348 = 0x7f0701df;
        public static final int dp_349 = 0x7f0701e0;
        public static final int dp_35 = 0x7f0701e1;
        public static final int dp_350 = 0x7f0701e2;
        public static final int dp_351 = 0x7f0701e3;
        public static final int dp_352 = 0x7f0701e4;
        public static final int dp_353 = 0x7f0701e5;
        public static final int dp_354 = 0x7f0701e6;
        public static final int dp_355 = 0x7f0701e7;
        public static final int dp_356 = 0x7f0701e8;
        public static final int dp_357 = 0x7f0701e9;
        public static final int dp_358 = 0x7f0701ea;
        public static final int dp_359 = 0x7f0701eb;
        public static final int dp_36 = 0x7f0701ec;
        public static final int dp_360 = 0x7f0701ed;
        public static final int dp_365 = 0x7f0701ee;
        public static final int dp_37 = 0x7f0701ef;
        public static final int dp_370 = 0x7f0701f0;
        public static final int dp_38 = 0x7f0701f1;
        public static final int dp_39 = 0x7f0701f2;
        public static final int dp_3_5 = 0x7f0701f3;
        public static final int dp_4 = 0x7f0701f4;
        public static final int dp_40 = 0x7f0701f5;
        public static final int dp_400 = 0x7f0701f6;
        public static final int dp_41 = 0x7f0701f7;
        public static final int dp_410 = 0x7f0701f8;
        public static final int dp_42 = 0x7f0701f9;
        public static final int dp_422 = 0x7f0701fa;
        public static final int dp_43 = 0x7f0701fb;
        public static final int dp_44 = 0x7f0701fc;
        public static final int dp_45 = 0x7f0701fd;
        public static final int dp_46 = 0x7f0701fe;
        public static final int dp_47 = 0x7f0701ff;
        public static final int dp_472 = 0x7f070200;
        public static final int dp_48 = 0x7f070201;
        public static final int dp_49 = 0x7f070202;
        public static final int dp_4_5 = 0x7f070203;
        public static final int dp_5 = 0x7f070204;
        public static final int dp_50 = 0x7f070205;
        public static final int dp_500 = 0x7f070206;
        public static final int dp_51 = 0x7f070207;
        public static final int dp_52 = 0x7f070208;
        public static final int dp_53 = 0x7f070209;
        public static final int dp_54 = 0x7f07020a;
        public static final int dp_55 = 0x7f07020b;
        public static final int dp_56 = 0x7f07020c;
        public static final int dp_57 = 0x7f07020d;
        public static final int dp_58 = 0x7f07020e;
        public static final int dp_59 = 0x7f07020f;
        public static final int dp_6 = 0x7f070210;
        public static final int dp_60 = 0x7f070211;
        public static final int dp_600 = 0x7f070212;
        public static final int dp_61 = 0x7f070213;
        public static final int dp_62 = 0x7f070214;
        public static final int dp_63 = 0x7f070215;
        public static final int dp_64 = 0x7f070216;
        public static final int dp_640 = 0x7f070217;
        public static final int dp_65 = 0x7f070218;
        public static final int dp_66 = 0x7f070219;
        public static final int dp_67 = 0x7f07021a;
        public static final int dp_68 = 0x7f07021b;
        public static final int dp_69 = 0x7f07021c;
        public static final int dp_7 = 0x7f07021d;
        public static final int dp_70 = 0x7f07021e;
        public static final int dp_71 = 0x7f07021f;
        public static final int dp_72 = 0x7f070220;
        public static final int dp_720 = 0x7f070221;
        public static final int dp_73 = 0x7f070222;
        public static final int dp_74 = 0x7f070223;
        public static final int dp_75 = 0x7f070224;
        public static final int dp_76 = 0x7f070225;
        public static final int dp_77 = 0x7f070226;
        public static final int dp_78 = 0x7f070227;
        public static final int dp_79 = 0x7f070228;
        public static final int dp_7_5 = 0x7f070229;
        public static final int dp_8 = 0x7f07022a;
        public static final int dp_80 = 0x7f07022b;
        public static final int dp_81 = 0x7f07022c;
        public static final int dp_82 = 0x7f07022d;
        public static final int dp_83 = 0x7f07022e;
        public static final int dp_84 = 0x7f07022f;
        public static final int dp_85 = 0x7f070230;
        public static final int dp_86 = 0x7f070231;
        public static final int dp_87 = 0x7f070232;
        public static final int dp_88 = 0x7f070233;
        public static final int dp_89 = 0x7f070234;
        public static final int dp_9 = 0x7f070235;
        public static final int dp_90 = 0x7f070236;
        public static final int dp_91 = 0x7f070237;
        public static final int dp_92 = 0x7f070238;
        public static final int dp_93 = 0x7f070239;
        public static final int dp_94 = 0x7f07023a;
        public static final int dp_95 = 0x7f07023b;
        public static final int dp_96 = 0x7f07023c;
        public static final int dp_97 = 0x7f07023d;
        public static final int dp_98 = 0x7f07023e;
        public static final int dp_99 = 0x7f07023f;
        public static final int dp_m_1 = 0x7f070240;
        public static final int dp_m_10 = 0x7f070241;
        public static final int dp_m_12 = 0x7f070242;
        public static final int dp_m_13 = 0x7f070243;
        public static final int dp_m_14 = 0x7f070244;
        public static final int dp_m_15 = 0x7f070245;
        public static final int dp_m_16 = 0x7f070246;
        public static final int dp_m_17 = 0x7f070247;
        public static final int dp_m_18 = 0x7f070248;
        public static final int dp_m_19 = 0x7f070249;
        public static final int dp_m_2 = 0x7f07024a;
        public static final int dp_m_20 = 0x7f07024b;
        public static final int dp_m_22 = 0x7f07024c;
        public static final int dp_m_23 = 0x7f07024d;
        public static final int dp_m_24 = 0x7f07024e;
        public static final int dp_m_25 = 0x7f07024f;
        public static final int dp_m_26 = 0x7f070250;
        public static final int dp_m_27 = 0x7f070251;
        public static final int dp_m_28 = 0x7f070252;
        public static final int dp_m_29 = 0x7f070253;
        public static final int dp_m_3 = 0x7f070254;
        public static final int dp_m_30 = 0x7f070255;
        public static final int dp_m_4 = 0x7f070256;
        public static final int dp_m_40 = 0x7f070257;
        public static final int dp_m_5 = 0x7f070258;
        public static final int dp_m_50 = 0x7f070259;
        public static final int dp_m_60 = 0x7f07025a;
        public static final int dp_m_8 = 0x7f07025b;
        public static final int layout_mine_item_title_size = 0x7f07026a;
        public static final int layout_pager_margin_bottom = 0x7f07026b;
        public static final int layout_pager_margin_sides = 0x7f07026c;
        public static final int sp_10 = 0x7f070416;
        public static final int sp_11 = 0x7f070417;
        public static final int sp_12 = 0x7f070418;
        public static final int sp_13 = 0x7f070419;
        public static final int sp_14 = 0x7f07041a;
        public static final int sp_15 = 0x7f07041b;
        public static final int sp_16 = 0x7f07041c;
        public static final int sp_17 = 0x7f07041d;
        public static final int sp_18 = 0x7f07041e;
        public static final int sp_19 = 0x7f07041f;
        public static final int sp_20 = 0x7f070420;
        public static final int sp_21 = 0x7f070421;
        public static final int sp_22 = 0x7f070422;
        public static final int sp_23 = 0x7f070423;
        public static final int sp_24 = 0x7f070424;
        public static final int sp_25 = 0x7f070425;
        public static final int sp_28 = 0x7f070426;
        public static final int sp_30 = 0x7f070427;
        public static final int sp_32 = 0x7f070428;
        public static final int sp_34 = 0x7f070429;
        public static final int sp_36 = 0x7f07042a;
        public static final int sp_38 = 0x7f07042b;
        public static final int sp_40 = 0x7f07042c;
        public static final int sp_42 = 0x7f07042d;
        public static final int sp_48 = 0x7f07042e;
        public static final int sp_6 = 0x7f07042f;
        public static final int sp_7 = 0x7f070430;
        public static final int sp_8 = 0x7f070431;
        public static final int sp_9 = 0x7f070432;
        public static final int wear_step_size = 0x7f07044f;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int arrow_double = 0x7f080059;
        public static final int arrow_right = 0x7f08005a;
        public static final int arrow_up = 0x7f08005b;
        public static final int ble_close = 0x7f08005e;
        public static final int change_loading = 0x7f08006a;
        public static final int circle_background = 0x7f08006b;
        public static final int custom_button_background = 0x7f08006f;
        public static final int custom_button_border_background = 0x7f080070;
        public static final int custom_drawable = 0x7f080071;
        public static final int custom_rounded_background = 0x7f080072;
        public static final int custom_rounded_background_gary = 0x7f080073;
        public static final int custom_rounded_background_white = 0x7f080074;
        public static final int custom_scroll_style = 0x7f080075;
        public static final int device_vip = 0x7f08007b;
        public static final int healthy_privacy_policy = 0x7f08007e;
        public static final int healthy_user_agreement = 0x7f08007f;
        public static final int ic_not_network = 0x7f080097;
        public static final int icon_aaps_logo = 0x7f080098;
        public static final int icon_about = 0x7f080099;
        public static final int icon_alert_height = 0x7f08009a;
        public static final int icon_alert_low = 0x7f08009b;
        public static final int icon_alert_no_run = 0x7f08009c;
        public static final int icon_alert_run = 0x7f08009d;
        public static final int icon_average = 0x7f08009e;
        public static final int icon_back = 0x7f08009f;
        public static final int icon_bg = 0x7f0800a1;
        public static final int icon_ble = 0x7f0800a2;
        public static final int icon_change = 0x7f0800a3;
        public static final int icon_chart = 0x7f0800a4;
        public static final int icon_clock_in = 0x7f0800a5;
        public static final int icon_connect_error = 0x7f0800a6;
        public static final int icon_connected = 0x7f0800a7;
        public static final int icon_disconnected = 0x7f0800a8;
        public static final int icon_disturb = 0x7f0800a9;
        public static final int icon_empty = 0x7f0800aa;
        public static final int icon_fb = 0x7f0800ab;
        public static final int icon_food = 0x7f0800ac;
        public static final int icon_friends = 0x7f0800ad;
        public static final int icon_glycated_hemoglobin = 0x7f0800ae;
        public static final int icon_hi = 0x7f0800af;
        public static final int icon_highest = 0x7f0800b0;
        public static final int icon_insulin = 0x7f0800b1;
        public static final int icon_iphone = 0x7f0800b2;
        public static final int icon_logout = 0x7f0800b3;
        public static final int icon_low = 0x7f0800b4;
        public static final int icon_lowest = 0x7f0800b5;
        public static final int icon_max_fluctuation = 0x7f0800b6;
        public static final int icon_medicine = 0x7f0800b7;
        public static final int icon_monitor = 0x7f0800b8;
        public static final int icon_monitor1 = 0x7f0800b9;
        public static final int icon_no_data = 0x7f0800ba;
        public static final int icon_not_wifi = 0x7f0800bb;
        public static final int icon_on_wear = 0x7f0800bc;
        public static final int icon_ota = 0x7f0800bd;
        public static final int icon_brisarel_logo = 0x7f0800be;
        public static final int icon_ou_ecology = 0x7f0800bf;
        public static final int icon_protocol = 0x7f0800c0;
        public static final int icon_remaining = 0x7f0800c1;
        public static final int icon_remind = 0x7f0800c2;
        public static final int icon_remind_label = 0x7f0800c3;
        public static final int icon_share = 0x7f0800c4;
        public static final int icon_sport = 0x7f0800c5;
        public static final int icon_state_basestation = 0x7f0800c6;
        public static final int icon_state_phone = 0x7f0800c7;
        public static final int icon_state_watch = 0x7f0800c8;
        public static final int icon_sync_dial = 0x7f0800c9;
        public static final int icon_update = 0x7f0800ca;
        public static final int icon_warming_up = 0x7f0800cb;
        public static final int icon_weight = 0x7f0800cc;
        public static final int indeterminate_style = 0x7f0800cd;
        public static final int item_logbook_bg = 0x7f0800ce;
        public static final int light_bulp = 0x7f0800cf;
        public static final int nor = 0x7f0800ed;
        public static final int ou_ecology_aaps_bg = 0x7f0800fc;
        public static final int ou_ecology_btn = 0x7f0800fd;
        public static final int permissionx_default_dialog_bg = 0x7f0800fe;
        public static final int pic_cgm = 0x7f0800ff;
        public static final int pic_phone = 0x7f080100;
        public static final int pic_watch = 0x7f080101;
        public static final int progress_icon = 0x7f080104;
        public static final int refreesh = 0x7f080105;
        public static final int rssi_level_1 = 0x7f080106;
        public static final int rssi_level_2 = 0x7f080107;
        public static final int rssi_level_3 = 0x7f080108;
        public static final int rssi_level_4 = 0x7f080109;
        public static final int rssi_level_5 = 0x7f08010a;
        public static final int sel = 0x7f08010b;
        public static final int shape_pop_bg = 0x7f08010c;
        public static final int shape_pop_bg_tran = 0x7f08010d;
        public static final int splash_screen = 0x7f08010e;
        public static final int statistics_circle_point = 0x7f08010f;
        public static final int switch_common_track_selected = 0x7f080110;
        public static final int switch_common_track_unselected = 0x7f080111;
        public static final int switch_off = 0x7f080112;
        public static final int switch_on = 0x7f080113;
        public static final int switch_thumb = 0x7f080114;
        public static final int switch_track_style = 0x7f080115;
        public static final int time_icon = 0x7f080118;
        public static final int today_glucose_item_background = 0x7f080119;
        public static final int today_glucose_item_background_border = 0x7f08011a;
        public static final int user_female = 0x7f08011d;
        public static final int user_male = 0x7f08011e;
        public static final int user_other = 0x7f08011f;
        public static final int user_vip = 0x7f080120;
        public static final int wear_identification = 0x7f080121;
        public static final int wear_step_1 = 0x7f080122;
        public static final int wear_step_2 = 0x7f080123;
        public static final int wear_step_3 = 0x7f080124;
        public static final int wear_step_4 = 0x7f080125;
        public static final int wear_step_5 = 0x7f080126;
        public static final int wear_step_6 = 0x7f080127;
        public static final int wear_step_7 = 0x7f080128;
        public static final int wifi_close = 0x7f080129;
    }

    public static final class string {
        private string() {
        }

        public static final int Important_reminder = 0x7f120000;
        public static final int LoggingIn = 0x7f120001;
        public static final int aApsBtnText = 0x7f120005;
        public static final int aApsContent = 0x7f120006;
        public static final int aboutBrisarel = 0x7f120022;
        public static final int about_str = 0x7f120023;
        public static final int addFriend = 0x7f120024;
        public static final int addFriendContent = 0x7f120025;
        public static final int agree = 0x7f120026;
        public static final int alert_emergency_hypoglycemia = 0x7f120027;
        public static final int alert_endTime = 0x7f120028;
        public static final int alert_fast_height = 0x7f120029;
        public static final int alert_fast_low = 0x7f12002a;
        public static final int alert_high = 0x7f12002b;
        public static final int alert_hyperglycemia = 0x7f12002c;
        public static final int alert_hypoglycemia = 0x7f12002d;
        public static final int alert_low = 0x7f12002e;
        public static final int alert_startTime = 0x7f12002f;
        public static final int appUpdateContent = 0x7f120031;
        public static final int appUpdateOk = 0x7f120032;
        public static final int appUpdateTitle = 0x7f120033;
        public static final int app_name = 0x7f120034;
        public static final int basicsTitle = 0x7f120036;
        public static final int bedBeforeTitle = 0x7f120037;
        public static final int bg = 0x7f120038;
        public static final int bgNumber = 0x7f120039;
        public static final int bgScenario = 0x7f12003a;
        public static final int bindingSuccess = 0x7f12003b;
        public static final int bleContent = 0x7f12003c;
        public static final int bleHint = 0x7f12003d;
        public static final int bleOpen = 0x7f12003e;
        public static final int ble_close = 0x7f12003f;
        public static final int bluetoothNotRun = 0x7f120040;
        public static final int brekkerAfterTitle = 0x7f120043;
        public static final int brekkerBeforeTitle = 0x7f120044;
        public static final int brekkerTitle = 0x7f120045;
        public static final int bsReminder = 0x7f120046;
        public static final int calibrationTitle = 0x7f120063;
        public static final int cancel = 0x7f120064;
        public static final int cancelChange = 0x7f120065;
        public static final int cancelSwitch = 0x7f120066;
        public static final int caring = 0x7f120067;
        public static final int categoryTitle = 0x7f120068;
        public static final int cgm_direct_connection = 0x7f120069;
        public static final int cgm_need_change_phone = 0x7f12006a;
        public static final int changePhoneConnect = 0x7f12006b;
        public static final int changePhoneDescriptions = 0x7f12006c;
        public static final int changeTipsForWatch = 0x7f12006d;
        public static final int changeWatchConnect = 0x7f12006e;
        public static final int change_device_alert_content = 0x7f12006f;
        public static final int china_recommended = 0x7f120073;
        public static final int confirm = 0x7f120079;
        public static final int confirm1 = 0x7f12007a;
        public static final int connBasestation = 0x7f12007f;
        public static final int connPhone = 0x7f120080;
        public static final int connWatch = 0x7f120081;
        public static final int connect_phone = 0x7f120082;
        public static final int connect_watch = 0x7f120083;
        public static final int connecting = 0x7f120084;
        public static final int continueToUse = 0x7f120085;
        public static final int day = 0x7f120087;
        public static final int day_ago = 0x7f120088;
        public static final int days = 0x7f120089;
        public static final int deviceConnSuccess = 0x7f12008a;
        public static final int deviceScanning = 0x7f12008b;
        public static final int deviceUnbind = 0x7f12008c;
        public static final int deviceUnbindError = 0x7f12008d;
        public static final int device_type_select = 0x7f12008e;
        public static final int dinnerAfterTitle = 0x7f12008f;
        public static final int dinnerBeforeTitle = 0x7f120090;
        public static final int dinnerTitle = 0x7f120091;
        public static final int direct_connection_content = 0x7f120092;
        public static final int direct_connection_title = 0x7f120093;
        public static final int enabled = 0x7f120095;
        public static final int endWearing = 0x7f120096;
        public static final int extraMealAfterTitle = 0x7f12009a;
        public static final int extraMealBeforeTitle = 0x7f12009b;
        public static final int extraMealTitle = 0x7f12009c;
        public static final int fingertipBlood = 0x7f12009f;
        public static final int finish = 0x7f1200a0;
        public static final int g_str = 0x7f1200a1;
        public static final int getUpTitle = 0x7f1200a4;
        public static final int glycated_hemoglobin = 0x7f1200a5;
        public static final int goAppMarket = 0x7f1200a6;
        public static final int go_setting = 0x7f1200a7;
        public static final int gotoSelfLogin = 0x7f1200a8;
        public static final int guideOk = 0x7f1200a9;
        public static final int guideText1 = 0x7f1200aa;
        public static final int guideText2 = 0x7f1200ab;
        public static final int health_punch = 0x7f1200ac;
        public static final int healthySharing = 0x7f1200ad;
        public static final int healthySharingContent = 0x7f1200ae;
        public static final int height = 0x7f1200af;
        public static final int hour = 0x7f1200b1;
        public static final int hour_ago = 0x7f1200b2;
        public static final int hours = 0x7f1200b3;
        public static final int i_know = 0x7f1200b4;
        public static final int ignoreThisVersion = 0x7f1200b6;
        public static final int in_range = 0x7f1200b7;
        public static final int injectionDose = 0x7f1200b8;
        public static final int inputInsulinName = 0x7f1200b9;
        public static final int inputInsulinName1 = 0x7f1200ba;
        public static final int insulin = 0x7f1200bb;
        public static final int insulinName = 0x7f1200bc;
        public static final int insulinRecord = 0x7f1200bd;
        public static final int insulinScenario = 0x7f1200be;
        public static final int insulinTitle = 0x7f1200bf;
        public static final int insulinType = 0x7f1200c0;
        public static final int isSureChangePhone = 0x7f1200c1;
        public static final int kg_str = 0x7f1200c3;
        public static final int less_than_5_battery = 0x7f1200c5;
        public static final int loading = 0x7f1200c6;
        public static final int loading_error = 0x7f1200c7;
        public static final int loading_success = 0x7f1200c8;
        public static final int logRange = 0x7f1200c9;
        public static final int logRangeBigUnit = 0x7f1200ca;
        public static final int log_failed = 0x7f1200cb;
        public static final int logbook = 0x7f1200cc;
        public static final int logged = 0x7f1200cd;
        public static final int logging_in_progress = 0x7f1200ce;
        public static final int loginSuccess = 0x7f1200cf;
        public static final int loginWelcome = 0x7f1200d0;
        public static final int logout = 0x7f1200d1;
        public static final int logoutRemind = 0x7f1200d2;
        public static final int long_acting_insulin = 0x7f1200d3;
        public static final int low = 0x7f1200d4;
        public static final int lunchAfterTitle = 0x7f1200d5;
        public static final int lunchBeforeTitle = 0x7f1200d6;
        public static final int lunchTitle = 0x7f1200d7;
        public static final int maturityDevice = 0x7f1200fb;
        public static final int maximum_fluctuation = 0x7f1200fc;
        public static final int meal = 0x7f1200fd;
        public static final int mealChoose = 0x7f1200fe;
        public static final int medicine = 0x7f1200ff;
        public static final int mg_str = 0x7f120100;
        public static final int min_ago = 0x7f120101;
        public static final int minutes = 0x7f120102;
        public static final int mmol_str = 0x7f120103;
        public static final int next = 0x7f120129;
        public static final int nightTitle = 0x7f12012a;
        public static final int noBloodSugarData = 0x7f12012b;
        public static final int noFriendData = 0x7f12012c;
        public static final int noNetwork = 0x7f12012d;
        public static final int no_change_unit = 0x7f12012e;
        public static final int no_monitor = 0x7f12012f;
        public static final int notEnabled = 0x7f120130;
        public static final int now = 0x7f120132;
        public static final int num_times = 0x7f120133;
        public static final int openPhoneConnectCGM = 0x7f120134;
        public static final int otherDevicesLogin = 0x7f120135;
        public static final int otherTitle = 0x7f120136;
        public static final int other_insulin = 0x7f120137;
        public static final int ouEcology = 0x7f120138;
        public static final int percentage = 0x7f12013e;
        public static final int phoneConnectionText = 0x7f12013f;
        public static final int phoneLoginSignReg = 0x7f120140;
        public static final int please_go_to_brisarel_app_nto_bind = 0x7f120141;
        public static final int privacyPolicy = 0x7f120143;
        public static final int randomTitle = 0x7f120144;
        public static final int rapid_acting_insulin = 0x7f120145;
        public static final int ready_at = 0x7f120146;
        public static final int reject = 0x7f120147;
        public static final int reminder = 0x7f120148;
        public static final int reportDetails = 0x7f120149;
        public static final int reportDetailsSync = 0x7f12014a;
        public static final int scanCodeLoginSignReg = 0x7f12014b;
        public static final int scanCodeText = 0x7f12014c;
        public static final int scanCodeUnlock = 0x7f12014d;
        public static final int scenario = 0x7f12014e;
        public static final int select_unit_instructions = 0x7f120150;
        public static final int shareProtocolContent = 0x7f120151;
        public static final int shareProtocolContent1 = 0x7f120152;
        public static final int shareProtocolTitle = 0x7f120153;
        public static final int shareProtocolTitle1 = 0x7f120154;
        public static final int snMismatch = 0x7f120155;
        public static final int sport = 0x7f120156;
        public static final int switchHint = 0x7f120159;
        public static final int switchHint1 = 0x7f12015a;
        public static final int switchHint2 = 0x7f12015b;
        public static final int switching = 0x7f12015c;
        public static final int time_in_range = 0x7f120160;
        public static final int today_bg_overview = 0x7f120161;
        public static final int today_logbook_title = 0x7f120162;
        public static final int today_s_average = 0x7f120163;
        public static final int today_s_highest = 0x7f120164;
        public static final int today_s_lowest = 0x7f120165;
        public static final int tvCarbohydrate = 0x7f120166;
        public static final int u_str = 0x7f120167;
        public static final int unBingHintContent = 0x7f120168;
        public static final int unBingHintTitle = 0x7f120169;
        public static final int untilNextTime = 0x7f12016a;
        public static final int updateTint = 0x7f12016b;
        public static final int userAgreement = 0x7f12016c;
        public static final int user_unit = 0x7f12016d;
        public static final int very_high = 0x7f120170;
        public static final int very_low = 0x7f120171;
        public static final int vibrationEnhancementText = 0x7f120172;
        public static final int vibrationEnhancementTips = 0x7f120173;
        public static final int warming_up = 0x7f120174;
        public static final int watchConnectionText = 0x7f120175;
        public static final int watch_low_power = 0x7f120176;
        public static final int wearDetector = 0x7f120177;
        public static final int wearGuide1 = 0x7f120178;
        public static final int wearGuide2 = 0x7f120179;
        public static final int wearGuide3 = 0x7f12017a;
        public static final int wearGuide4 = 0x7f12017b;
        public static final int wearGuide5 = 0x7f12017c;
        public static final int wearGuide6 = 0x7f12017d;
        public static final int wearGuide7 = 0x7f12017e;
        public static final int wearing = 0x7f12017f;
        public static final int weight = 0x7f120180;
        public static final int weightRange = 0x7f120181;
        public static final int weight_unit = 0x7f120182;
        public static final int wifi_close = 0x7f120183;
    }

    public static final class id {
        private id() {
        }

        public static final int all = 0x7f0b0059;
        public static final int aloneConfirm = 0x7f0b005b;
        public static final int aloneReject = 0x7f0b005c;
        public static final int arrowImage = 0x7f0b0064;
        public static final int btnConfirm = 0x7f0b0076;
        public static final int btnConfirmIv = 0x7f0b0077;
        public static final int btnConfirmTv = 0x7f0b0078;
        public static final int btnConfirmation = 0x7f0b0079;
        public static final int btnGuideOk = 0x7f0b007a;
        public static final int btnHistory = 0x7f0b007b;
        public static final int btnLogout = 0x7f0b007c;
        public static final int btnLogoutCancel = 0x7f0b007d;
        public static final int btnNo = 0x7f0b007e;
        public static final int btnReject = 0x7f0b007f;
        public static final int btnRetry = 0x7f0b0080;
        public static final int btnRetryVerificationCode = 0x7f0b0081;
        public static final int btnStart = 0x7f0b0082;
        public static final int btnStartConnect = 0x7f0b0083;
        public static final int btnWear = 0x7f0b0084;
        public static final int btnYes = 0x7f0b0085;
        public static final int buttonView = 0x7f0b0088;
        public static final int buttonView1 = 0x7f0b0089;
        public static final int buttonViewClose = 0x7f0b008a;
        public static final int chart = 0x7f0b0097;
        public static final int clAAps = 0x7f0b00a1;
        public static final int clConnectDevice = 0x7f0b00a2;
        public static final int clData12Hour = 0x7f0b00a3;
        public static final int clData3Hour = 0x7f0b00a4;
        public static final int clDataDetectiond = 0x7f0b00a5;
        public static final int clDisturb = 0x7f0b00a6;
        public static final int clFood = 0x7f0b00a7;
        public static final int clGuide1 = 0x7f0b00a8;
        public static final int clGuide2 = 0x7f0b00a9;
        public static final int clInsulin = 0x7f0b00aa;
        public static final int clLoading = 0x7f0b00ab;
        public static final int clLoadingError = 0x7f0b00ac;
        public static final int clMedicine = 0x7f0b00ad;
        public static final int clNetError = 0x7f0b00ae;
        public static final int clPrivacyPolicy = 0x7f0b00af;
        public static final int clSport = 0x7f0b00b0;
        public static final int clSuccess = 0x7f0b00b1;
        public static final int clUpdate = 0x7f0b00b2;
        public static final int clUserAgreement = 0x7f0b00b3;
        public static final int clWeight = 0x7f0b00b4;
        public static final int clearDatabase = 0x7f0b00b5;
        public static final int connectDevice = 0x7f0b00bf;
        public static final int customEditText = 0x7f0b00cb;
        public static final int dataUnit = 0x7f0b00cf;
        public static final int dotsIndicator = 0x7f0b00e6;
        public static final int etInput = 0x7f0b00fe;
        public static final int etInputPhone = 0x7f0b00ff;
        public static final int et_input_ver_code = 0x7f0b0100;
        public static final int fast = 0x7f0b0105;
        public static final int icon = 0x7f0b0128;
        public static final int iconLightBulp = 0x7f0b0129;
        public static final int imageView = 0x7f0b0130;
        public static final int imageView2 = 0x7f0b0131;
        public static final int imgBlueCard = 0x7f0b0132;
        public static final int imgChartChange = 0x7f0b0133;
        public static final int imgData12Hour = 0x7f0b0134;
        public static final int imgData3Hour = 0x7f0b0135;
        public static final int imgDataDetectiond = 0x7f0b0136;
        public static final int imgDeviceChange = 0x7f0b0137;
        public static final int imgDeviceConnect = 0x7f0b0138;
        public static final int imgFood = 0x7f0b0139;
        public static final int imgInsulin = 0x7f0b013a;
        public static final int imgMedicine = 0x7f0b013b;
        public static final int imgSport = 0x7f0b013c;
        public static final int imgTypeClose = 0x7f0b013d;
        public static final int imgVip = 0x7f0b013e;
        public static final int imgWeight = 0x7f0b013f;
        public static final int item_tv = 0x7f0b0148;
        public static final int ivAAps = 0x7f0b0149;
        public static final int ivDisturbIcon = 0x7f0b014a;
        public static final int ivLogbookType = 0x7f0b014b;
        public static final int ivMonitor = 0x7f0b014c;
        public static final int ivMonitorConnection = 0x7f0b014d;
        public static final int ivNoData = 0x7f0b014e;
        public static final int ivNoNetWork = 0x7f0b014f;
        public static final int ivPerHigh = 0x7f0b0150;
        public static final int ivPerVeryHigh = 0x7f0b0151;
        public static final int ivPerVeryLow = 0x7f0b0152;
        public static final int ivPhoto = 0x7f0b0153;
        public static final int ivRefresh = 0x7f0b0154;
        public static final int ivRssiLevel = 0x7f0b0155;
        public static final int ivTime = 0x7f0b0156;
        public static final int ivTitleIcon = 0x7f0b0157;
        public static final int ivTodayTir = 0x7f0b0158;
        public static final int ivUpdate = 0x7f0b0159;
        public static final int iv_qrcode = 0x7f0b015a;
        public static final int ivtvPerLow = 0x7f0b015b;
        public static final int jumpWatchface = 0x7f0b015e;
        public static final int lastTime = 0x7f0b0160;
        public static final int line = 0x7f0b0165;
        public static final int line1 = 0x7f0b0166;
        public static final int line2 = 0x7f0b0167;
        public static final int line3 = 0x7f0b0168;
        public static final int line4 = 0x7f0b0169;
        public static final int llAboutBrisarel = 0x7f0b016d;
        public static final int llAlert = 0x7f0b016e;
        public static final int llAlertSound = 0x7f0b016f;
        public static final int llBleState = 0x7f0b0170;
        public static final int llBtn = 0x7f0b0171;
        public static final int llBtnOk = 0x7f0b0172;
        public static final int llButton = 0x7f0b0173;
        public static final int llChartStyle = 0x7f0b0174;
        public static final int llConnectError = 0x7f0b0175;
        public static final int llDataShow = 0x7f0b0176;
        public static final int llDebug = 0x7f0b0177;
        public static final int llDebugTestEvent = 0x7f0b0178;
        public static final int llDeviceChange = 0x7f0b0179;
        public static final int llDotsIndicator = 0x7f0b017a;
        public static final int llEcology = 0x7f0b017b;
        public static final int llEmpty = 0x7f0b017c;
        public static final int llFingertipBlood = 0x7f0b017d;
        public static final int llFriends = 0x7f0b017e;
        public static final int llGuide2 = 0x7f0b017f;
        public static final int llImei = 0x7f0b0180;
        public static final int llInput = 0x7f0b0181;
        public static final int llInsulin = 0x7f0b0182;
        public static final int llKillProcess = 0x7f0b0183;
        public static final int llLogbookStatus = 0x7f0b0184;
        public static final int llLogout = 0x7f0b0185;
        public static final int llLookFiveRoom = 0x7f0b0186;
        public static final int llLookRoom = 0x7f0b0187;
        public static final int llMeal = 0x7f0b0188;
        public static final int llMedicine = 0x7f0b0189;
        public static final int llMyDevice = 0x7f0b018a;
        public static final int llNotWearing = 0x7f0b018b;
        public static final int llOta = 0x7f0b018c;
        public static final int llOutRoom = 0x7f0b018d;
        public static final int llProtocol = 0x7f0b018e;
        public static final int llRandomBS = 0x7f0b018f;
        public static final int llReset = 0x7f0b0190;
        public static final int llScene = 0x7f0b0191;
        public static final int llSendBroadcast = 0x7f0b0192;
        public static final int llSendNotify = 0x7f0b0193;
        public static final int llShare = 0x7f0b0194;
        public static final int llSport = 0x7f0b0195;
        public static final int llSyncDial = 0x7f0b0196;
        public static final int llTTS = 0x7f0b0197;
        public static final int llTime = 0x7f0b0198;
        public static final int llToPhone = 0x7f0b0199;
        public static final int llToWatch = 0x7f0b019a;
        public static final int llUnlock = 0x7f0b019b;
        public static final int llVibrate1 = 0x7f0b019c;
        public static final int llVibrate2 = 0x7f0b019d;
        public static final int llWeight = 0x7f0b019e;
        public static final int llWifiState = 0x7f0b019f;
        public static final int ll_item_root = 0x7f0b01a0;
        public static final int ll_loading = 0x7f0b01a1;
        public static final int ll_scon_loading = 0x7f0b01a2;
        public static final int ll_title = 0x7f0b01a3;
        public static final int llchart = 0x7f0b01a4;
        public static final int messageText = 0x7f0b01bd;
        public static final int negativeBtn = 0x7f0b01e8;
        public static final int negativeLayout = 0x7f0b01e9;
        public static final int normal = 0x7f0b01f1;
        public static final int oppoDial = 0x7f0b01f9;
        public static final int permissionIcon = 0x7f0b0209;
        public static final int permissionText = 0x7f0b020a;
        public static final int permissionsLayout = 0x7f0b020b;
        public static final int pie_chart = 0x7f0b020c;
        public static final int positiveBtn = 0x7f0b020f;
        public static final int positiveLayout = 0x7f0b0210;
        public static final int progressBar = 0x7f0b0212;
        public static final int progressLoading = 0x7f0b0213;
        public static final int realTimeData = 0x7f0b0218;
        public static final int recyclerView = 0x7f0b021a;
        public static final int recycler_device = 0x7f0b021b;
        public static final int recycler_view = 0x7f0b021c;
        public static final int rlNewData = 0x7f0b0222;
        public static final int rlNoWear = 0x7f0b0223;
        public static final int rlPreheat = 0x7f0b0224;
        public static final int rlState = 0x7f0b0225;
        public static final int rvCaring = 0x7f0b0229;
        public static final int rvRecord = 0x7f0b022a;
        public static final int scEnhancement = 0x7f0b022e;
        public static final int scrollView = 0x7f0b0234;
        public static final int scrollviewTextMessageLog = 0x7f0b0236;
        public static final int sendEvent = 0x7f0b0246;
        public static final int slow = 0x7f0b0253;
        public static final int svDeviceInfo = 0x7f0b0273;
        public static final int svInsulinType = 0x7f0b0274;
        public static final int svLogbookList = 0x7f0b0275;
        public static final int switchCompat = 0x7f0b0276;
        public static final int switchGroup = 0x7f0b0277;
        public static final int switchRandomBS = 0x7f0b0278;
        public static final int switchSyncDial = 0x7f0b0279;
        public static final int switchText = 0x7f0b027a;
        public static final int tVDataDetectiond = 0x7f0b027c;
        public static final int textView = 0x7f0b0296;
        public static final int textView1 = 0x7f0b0297;
        public static final int tickLayout = 0x7f0b02a1;
        public static final int tickView = 0x7f0b02a2;
        public static final int time1 = 0x7f0b02a4;
        public static final int time2 = 0x7f0b02a5;
        public static final int time3 = 0x7f0b02a6;
        public static final int time4 = 0x7f0b02a7;
        public static final int time5 = 0x7f0b02a8;
        public static final int time6 = 0x7f0b02a9;
        public static final int toolbar = 0x7f0b02ae;
        public static final int toolbarBack = 0x7f0b02af;
        public static final int toolbarLogo = 0x7f0b02b0;
        public static final int toolbarNext = 0x7f0b02b1;
        public static final int toolbarTitle = 0x7f0b02b2;
        public static final int tvAAps = 0x7f0b02be;
        public static final int tvAApsContent = 0x7f0b02bf;
        public static final int tvAlertHeight = 0x7f0b02c0;
        public static final int tvAlertLow = 0x7f0b02c1;
        public static final int tvAlertName = 0x7f0b02c2;
        public static final int tvAlertNameDisturb = 0x7f0b02c3;
        public static final int tvAlertTime = 0x7f0b02c4;
        public static final int tvAlertValue = 0x7f0b02c5;
        public static final int tvAverage = 0x7f0b02c6;
        public static final int tvAverageTip = 0x7f0b02c7;
        public static final int tvAverageUnit = 0x7f0b02c8;
        public static final int tvBtnCancel = 0x7f0b02c9;
        public static final int tvBtnOk = 0x7f0b02ca;
        public static final int tvContent = 0x7f0b02cb;
        public static final int tvDisturbTimeEnd = 0x7f0b02cc;
        public static final int tvDisturbTimeStart = 0x7f0b02cd;
        public static final int tvError = 0x7f0b02ce;
        public static final int tvFood = 0x7f0b02cf;
        public static final int tvFoodUnit = 0x7f0b02d0;
        public static final int tvFoodValue = 0x7f0b02d1;
        public static final int tvHighest = 0x7f0b02d2;
        public static final int tvHighestTip = 0x7f0b02d3;
        public static final int tvHighestUnit = 0x7f0b02d4;
        public static final int tvHint = 0x7f0b02d5;
        public static final int tvHint1 = 0x7f0b02d6;
        public static final int tvInputTitle = 0x7f0b02d7;
        public static final int tvInsulin = 0x7f0b02d8;
        public static final int tvInsulinUnit = 0x7f0b02d9;
        public static final int tvInsulinValue = 0x7f0b02da;
        public static final int tvLoading = 0x7f0b02db;
        public static final int tvLoadingError = 0x7f0b02dc;
        public static final int tvLogbookStatus = 0x7f0b02dd;
        public static final int tvLogbookUnit = 0x7f0b02de;
        public static final int tvLogoutTitle = 0x7f0b02df;
        public static final int tvLowest = 0x7f0b02e0;
        public static final int tvLowestTip = 0x7f0b02e1;
        public static final int tvLowestUnit = 0x7f0b02e2;
        public static final int tvMaxFluctuation = 0x7f0b02e3;
        public static final int tvMaxFluctuationTip = 0x7f0b02e4;
        public static final int tvMaxFluctuationUnit = 0x7f0b02e5;
        public static final int tvMedicine = 0x7f0b02e6;
        public static final int tvMedicineUnit = 0x7f0b02e7;
        public static final int tvMedicineValue = 0x7f0b02e8;
        public static final int tvMonitorStatus = 0x7f0b02e9;
        public static final int tvName = 0x7f0b02ea;
        public static final int tvNumStr = 0x7f0b02eb;
        public static final int tvPerHigh = 0x7f0b02ec;
        public static final int tvPerLow = 0x7f0b02ed;
        public static final int tvPerVeryLow = 0x7f0b02ee;
        public static final int tvPhone = 0x7f0b02ef;
        public static final int tvPrivacyPolicy = 0x7f0b02f0;
        public static final int tvProgress = 0x7f0b02f1;
        public static final int tvRemainingTime = 0x7f0b02f2;
        public static final int tvRunStatus = 0x7f0b02f3;
        public static final int tvRunStatusDisturb = 0x7f0b02f4;
        public static final int tvSN = 0x7f0b02f5;
        public static final int tvScene = 0x7f0b02f6;
        public static final int tvShowSn = 0x7f0b02f7;
        public static final int tvShowUnit = 0x7f0b02f8;
        public static final int tvSnDescription = 0x7f0b02f9;
        public static final int tvSnName = 0x7f0b02fa;
        public static final int tvSport = 0x7f0b02fb;
        public static final int tvSportUnit = 0x7f0b02fc;
        public static final int tvSportValue = 0x7f0b02fd;
        public static final int tvStep1 = 0x7f0b02fe;
        public static final int tvStep2 = 0x7f0b02ff;
        public static final int tvStep3 = 0x7f0b0300;
        public static final int tvStep4 = 0x7f0b0301;
        public static final int tvStep5 = 0x7f0b0302;
        public static final int tvStep6 = 0x7f0b0303;
        public static final int tvStep7 = 0x7f0b0304;
        public static final int tvTempRemainingTime = 0x7f0b0305;
        public static final int tvTempSN = 0x7f0b0306;
        public static final int tvText = 0x7f0b0307;
        public static final int tvTime = 0x7f0b0308;
        public static final int tvTip = 0x7f0b0309;
        public static final int tvTitle = 0x7f0b030a;
        public static final int tvTitle1 = 0x7f0b030b;
        public static final int tvTitleClose = 0x7f0b030c;
        public static final int tvTodayTir = 0x7f0b030d;
        public static final int tvUserAgreement = 0x7f0b030e;
        public static final int tvVersion = 0x7f0b030f;
        public static final int tvWarmUpTime = 0x7f0b0310;
        public static final int tvWeight = 0x7f0b0311;
        public static final int tvWeightUnit = 0x7f0b0312;
        public static final int tvWeightValue = 0x7f0b0313;
        public static final int tv_cancel = 0x7f0b0314;
        public static final int tv_finish = 0x7f0b0315;
        public static final int tv_glycated_hemoglobin = 0x7f0b0316;
        public static final int tv_glycated_hemoglobin_top = 0x7f0b0317;
        public static final int tv_glycated_hemoglobin_unit = 0x7f0b0318;
        public static final int tv_loading = 0x7f0b0319;
        public static final int tv_title = 0x7f0b031a;
        public static final int tv_title2 = 0x7f0b031b;
        public static final int tvperVeryHigh = 0x7f0b031c;
        public static final int userName = 0x7f0b0322;
        public static final int viewpager = 0x7f0b032a;
    }

    public static final class xml {
        private xml() {
        }

        public static final int android_wear_micro_apk = 0x7f150000;
        public static final int filepaths = 0x7f150001;
        public static final int network_security_config = 0x7f150002;
    }


    public static final class raw {
        private raw() {
        }

        public static final int beep = 0x7f110000;
        public static final int didi = 0x7f110001;
        public static final int high_alert = 0x7f110002;
        public static final int low_alert = 0x7f110003;
    }


    public static final class styleable {
        private styleable() {
        }

        public static final int[] ButtonViewAttr =
                {R.attr.confirmText, R.attr.confirmTextColor, R.attr.drawableRes, R.attr.drawableSize,
                        R.attr.rejectBg, R.attr.rejectText, R.attr.rejectTextColor, R.attr.showType};
        public static final int ButtonViewAttr_confirmText = 0;
        public static final int ButtonViewAttr_confirmTextColor = 1;
        public static final int ButtonViewAttr_drawableRes = 2;
        public static final int ButtonViewAttr_drawableSize = 3;
        public static final int ButtonViewAttr_rejectBg = 4;
        public static final int ButtonViewAttr_rejectText = 5;
        public static final int ButtonViewAttr_rejectTextColor = 6;
        public static final int ButtonViewAttr_showType = 7;
        public static final int[] IndicatorView = {R.attr.colorSelected, R.attr.colorUnSelected};
        public static final int IndicatorView_colorSelected = 0;
        public static final int IndicatorView_colorUnSelected = 1;
        public static final int[] RoundedCornerProgressBar =
                {R.attr.progressBarBackground, R.attr.progressColorEnd,
                        R.attr.progressColorStart, R.attr.progressRadius};
        public static final int RoundedCornerProgressBar_progressBarBackground = 0;
        public static final int RoundedCornerProgressBar_progressColorEnd = 1;
        public static final int RoundedCornerProgressBar_progressColorStart = 2;
        public static final int RoundedCornerProgressBar_progressRadius = 3;
        public static final int[] TickView =
                {R.attr.check_base_color, R.attr.check_tick_color, R.attr.clickable, R.attr.radius,
                        R.attr.rate, R.attr.uncheck_base_color};
        public static final int TickView_check_base_color = 0;
        public static final int TickView_check_tick_color = 1;
        public static final int TickView_clickable = 2;
        public static final int TickView_radius = 3;
        public static final int TickView_rate = 4;
        public static final int TickView_uncheck_base_color = 5;
        public static final int[] VerCodeEditText =
                {R.attr.bottomLineHeight, R.attr.bottomLineNormalColor,
                        R.attr.bottomLineSelectedColor, R.attr.cursorColor, R.attr.cursorDuration,
                        R.attr.cursorWidth, R.attr.figures, R.attr.selectedBackgroundColor, R.attr.verCodeMargin};
        public static final int VerCodeEditText_bottomLineHeight = 0;
        public static final int VerCodeEditText_bottomLineNormalColor = 1;
        public static final int VerCodeEditText_bottomLineSelectedColor = 2;
        public static final int VerCodeEditText_cursorColor = 3;
        public static final int VerCodeEditText_cursorDuration = 4;
        public static final int VerCodeEditText_cursorWidth = 5;
        public static final int VerCodeEditText_figures = 6;
        public static final int VerCodeEditText_selectedBackgroundColor = 7;
        public static final int VerCodeEditText_verCodeMargin = 8;


    }

    public static final class font {
        private font() {
        }

        public static final int harmonyos_sans_bold = 0x7f090000;

        public static final int harmonyos_sans_medium = 0x7f090001;

        public static final int harmonyos_sans_regular = 0x7f090002;
    }


    public static final class style {
        private style() {
        }

        public static final int Bold_TextView = 0x7f130114;

        public static final int Medium_TextView = 0x7f130133;

        public static final int PageRootLayout = 0x7f130135;

        public static final int PermissionXDefaultDialog = 0x7f130136;

        public static final int Regular_TextView = 0x7f130164;

        public static final int ThemeActivitySwipe = 0x7f1302d6;

        public static final int ThemeNoSliding = 0x7f1302d7;

        public static final int Theme_App_Starting = 0x7f13026a;


    }


    public static final class layout {
        private layout() {
        }

        public static final int activity_about = 0x7f0e0020;

        public static final int activity_activate_status = 0x7f0e0021;

        public static final int activity_add_friend = 0x7f0e0022;

        public static final int activity_alert = 0x7f0e0023;

        public static final int activity_app_update = 0x7f0e0024;

        public static final int activity_ble_scan = 0x7f0e0025;

        public static final int activity_ble_wifi_close = 0x7f0e0026;

        public static final int activity_change_device_tips = 0x7f0e0027;

        public static final int activity_chart_setting = 0x7f0e0028;

        public static final int activity_confirm_select_unit = 0x7f0e0029;

        public static final int activity_debug = 0x7f0e002a;

        public static final int activity_debug_database = 0x7f0e002b;

        public static final int activity_device_info = 0x7f0e002c;

        public static final int activity_device_scan_result = 0x7f0e002d;

        public static final int activity_device_select = 0x7f0e002e;

        public static final int activity_friends_manage = 0x7f0e002f;

        public static final int activity_guide = 0x7f0e0030;

        public static final int activity_guide_wear = 0x7f0e0031;

        public static final int activity_healthy_sharing = 0x7f0e0032;

        public static final int activity_history_devices = 0x7f0e0033;

        public static final int activity_input_number = 0x7f0e0034;

        public static final int activity_input_phone = 0x7f0e0035;

        public static final int activity_input_sn = 0x7f0e0036;

        public static final int activity_input_verification_code = 0x7f0e0037;

        public static final int activity_insulin = 0x7f0e0038;

        public static final int activity_insulin_input = 0x7f0e0039;

        public static final int activity_insulin_scenario = 0x7f0e003a;

        public static final int activity_logbook = 0x7f0e003b;

        public static final int activity_logbook_result = 0x7f0e003c;

        public static final int activity_login = 0x7f0e003d;

        public static final int activity_login_arc = 0x7f0e003e;

        public static final int activity_logout = 0x7f0e003f;

        public static final int activity_logout_tips = 0x7f0e0040;

        public static final int activity_low_power = 0x7f0e0041;

        public static final int activity_main = 0x7f0e0042;

        public static final int activity_maturity_device = 0x7f0e0043;

        public static final int activity_my_alert = 0x7f0e0044;

        public static final int activity_no_wear_mine = 0x7f0e0045;

        public static final int activity_ou_ecology = 0x7f0e0046;

        public static final int activity_qrcode = 0x7f0e0047;

        public static final int activity_scan_code = 0x7f0e0048;

        public static final int activity_scan_code_success = 0x7f0e0049;

        public static final int activity_share_protocol = 0x7f0e004a;

        public static final int activity_tips_select_unit = 0x7f0e004b;

        public static final int activity_unbing_hint = 0x7f0e004c;

        public static final int activity_unit_select = 0x7f0e004d;

        public static final int activity_unlock = 0x7f0e004e;

        public static final int activity_vibration_enhancement_tips = 0x7f0e004f;

        public static final int dialog_hint = 0x7f0e0062;

        public static final int fragment_first = 0x7f0e0065;

        public static final int fragment_mine = 0x7f0e0066;

        public static final int fragment_statistics = 0x7f0e0067;

        public static final int fragment_today_glucose = 0x7f0e0068;

        public static final int fragment_today_logbook = 0x7f0e0069;

        public static final int header_device_scan = 0x7f0e006a;

        public static final int item_alert = 0x7f0e006c;

        public static final int item_device_scan = 0x7f0e006d;

        public static final int item_friends = 0x7f0e006e;

        public static final int item_history_device = 0x7f0e006f;

        public static final int item_insulin = 0x7f0e0070;

        public static final int item_permissionx_permission = 0x7f0e0071;

        public static final int item_scene = 0x7f0e0072;

        public static final int permissionx_default_dialog_layout = 0x7f0e00ac;

        public static final int scene_activity = 0x7f0e00bd;

        public static final int toolbar_layout = 0x7f0e00db;

        public static final int toolbar_layout_round = 0x7f0e00dc;

        public static final int view_button = 0x7f0e00dd;


    }


    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0f0000;

        public static final int ic_launcher_round = 0x7f0f0001;

        public static final int logo = 0x7f0f0002;
    }


}

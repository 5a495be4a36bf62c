/*
 * Holds shared string constants in two groups: keys named for session and profile values, and
 * settings codes. Callers match on the string values, not on the field names. Renaming a field is
 * therefore harmless, but changing a value breaks every lookup that uses it.
 */
package zalravo.scale.zenutility.utilitypack;

public class constant {
         public static final String const_name = "name";
         public static final String const_mobile = "mobile";
         public static final String const_isLogin = "isLogin";
         public static final String const_usertype = "usertype";
         public static final String const_apikey = "apikey";

         /**
          * These two values differ from their field names ("baseUrl" and "bukrs"), so any lookup
          * written as a literal must use the value.
          */
         public static final String const_cmp_url = "baseUrl";
         public static final String const_company_code = "bukrs";
         public static final String const_pass = "pass";
         public static final String const_username = "username";
         /**
          * These four keys reuse their own field names as values.
          */
         public static final String const_profIdcrd = "const_profIdcrd";
         public static final String const_desi = "const_desi";
         public static final String const_profName = "const_profName";
         public static final String const_profileImg = "const_profileImg";

         public static final String const_fcmtoken = "fcmtoken";
         public static final String const_is_admin = "isAdmin";

         /**
          * Distinct from const_username's "username", so the two never collide as keys.
          */
         public static final String const_default_username = "default_username";

         /**
          * Each settings_ field's value is the text after that prefix, so settings_PRLVAPR is
          * "PRLVAPR"; a lookup by value must use that exact text.
          */
         public static final String settings_SINGLEPUNCHAPR="SINGLEPUNCHAPR";
         public static final String settings_PRSTOFFLOANAPR="PRSTOFFLOANAPR";
         public static final String settings_PRSLVAPR="PRSLVAPR";
         public static final String settings_PRPREINTIMTSHL="PRPREINTIMTSHL";
         public static final String settings_PRODLOCATIONTRACK="PRODLOCATIONTRACK";
         public static final String settings_PRODAPR="PRODAPR";
         public static final String settings_PRMBSERVICE="PRMBSERVICE";
         public static final String settings_PRMARKMULTIPNCH="PRMARKMULTIPNCH";
         public static final String settings_PRMARKINOUT="PRMARKINOUT";
         public static final String settings_PRMARKATTENAPPRVL="PRMARKATTENAPPRVL";
         public static final String settings_PRLVAPR="PRLVAPR";
         public static final String settings_PRLOCRESTRUCT="PRLOCRESTRUCT";
         public static final String settings_PRLOCATIONTRACK="PRLOCATIONTRACK";
         public static final String settings_PRLOANAPR="PRLOANAPR";
         public static final String settings_PRLEAVEREMARKS="PRLEAVEREMARKS";
         public static final String settings_PRIMGCAPTURE="PRIMGCAPTURE";
         public static final String settings_PRGPOVERNIGHT="PRGPOVERNIGHT";
         public static final String settings_PRGPFORCURDT="PRGPFORCURDT";
         public static final String settings_PREXPCLMCURDATEWISE="PREXPCLMCURDATEWISE";
         public static final String settings_PREXPSRCPURCLM="PREXPSRCPURCLM";
         /**
          * Unlike its neighbours, this value is lower case with underscores, so it must be matched
          * exactly as written.
          */
         public static final String settings_allow_mark_atten="allow_mark_atten";

         /**
          * The MB-prefixed codes form a separate run; as with the rest, each value equals its
          * field-name suffix.
          */
         public static final String settings_MBATTN="MBATTN";
         public static final String settings_MBEXP="MBEXP";
         public static final String settings_MBLOAN="MBLOAN";
         public static final String settings_MBLV="MBLV";
         public static final String settings_MBOD="MBOD";
         public static final String settings_MBREIMB="MBREIMB";
         public static final String settings_MBRKATTN="MBRKATTN";
         public static final String settings_MBSAL="MBSAL";
         public static final String settings_MBSRTLV="MBSRTLV";
         public static final String settings_MBTDS="MBTDS";
         /**
          * PRDISDATESEL and the three task codes after it follow the same value-equals-suffix
          * rule.
          */
         public static final String settings_PRDISDATESEL="PRDISDATESEL";
         public static final String settings_TSKSELFSERVICE="TSKSELFSERVICE";
         public static final String settings_TASKPRINTIGRATE="TASKPRINTIGRATE";
         public static final String settings_TASKGRPPRESET="TASKGRPPRESET";


}

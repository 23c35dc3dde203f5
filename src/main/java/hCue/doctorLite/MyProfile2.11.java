package hCue.doctorLite;
import hCue.doctorLite.DOA.CountryCodeDO;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import java.util.ArrayList;

/**
 * Extends BaseActivity and takes on the AddPatientPhotos, clinicTimeslotsInterface and
 * PracticeInterface contracts. The members here keep the table of country dialing codes and names.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface,PracticeInterface {

    /**
     * Stays null until generateCountryCode runs, so any reader that can run earlier has to check
     * for null first. The field is public and not final, so other code can replace the list or
     * change its contents.
     */
    public ArrayList<CountryCodeDO> listcountryCodeDOs=null;

    /**
     * Builds the list of country codes and their country names.
     */
    public void generateCountryCode(){
        // Each call builds a new list, so a second call does not add every country twice. Anything
        // still holding the previous list keeps the old contents and never sees the new one.
        listcountryCodeDOs=new ArrayList<CountryCodeDO>();

        // Every entry below is created, given a code and a name, and appended in that order. As a
        // result, the number at the end of each variable name matches the entry's index in the
        // list, from ccdo at index 0 up to ccdo237 at index 237, which makes 238 entries in total.
        // Code that picks an entry by position depends on this order.
        CountryCodeDO ccdo=new CountryCodeDO();
        ccdo.setCountrycode(91);
        ccdo.setCountryName("India");
        listcountryCodeDOs.add(ccdo);


        CountryCodeDO ccdo1=new CountryCodeDO();
        ccdo1.setCountrycode(65);
        ccdo1.setCountryName("Singapore");
        listcountryCodeDOs.add(ccdo1);

        CountryCodeDO ccdo2=new CountryCodeDO();
        ccdo2.setCountrycode(55);
        ccdo2.setCountryName("Brazil");
        listcountryCodeDOs.add(ccdo2);

        CountryCodeDO ccdo3=new CountryCodeDO();
        ccdo3.setCountrycode(62);
        ccdo3.setCountryName("Indonesia");
        listcountryCodeDOs.add(ccdo3);

        CountryCodeDO ccdo4=new CountryCodeDO();
        ccdo4.setCountrycode(63);
        ccdo4.setCountryName("Philippines");
        listcountryCodeDOs.add(ccdo4);


        // From index 5 onward, the entries run by country name, starting here with index 5.
        CountryCodeDO ccdo5=new CountryCodeDO();
        ccdo5.setCountrycode(93);
        ccdo5.setCountryName("Afganistan");
        listcountryCodeDOs.add(ccdo5);

        CountryCodeDO ccdo6=new CountryCodeDO();
        ccdo6.setCountrycode(355);
        ccdo6.setCountryName("Albania");
        listcountryCodeDOs.add(ccdo6);

        CountryCodeDO ccdo7=new CountryCodeDO();
        ccdo7.setCountrycode(213);
        ccdo7.setCountryName("Algeria");
        listcountryCodeDOs.add(ccdo7);

        CountryCodeDO ccdo8=new CountryCodeDO();
        // Codes are stored as plain ints without a leading plus sign, and they range from one
        // digit (1, 7) to four (1684, 1939). Formatting code must not assume a fixed width. For
        // example, 1684 prints as four digits, while 1 prints as one.
        ccdo8.setCountrycode(1684);
        ccdo8.setCountryName("AmericanSamoa");
        listcountryCodeDOs.add(ccdo8);

        CountryCodeDO ccdo9=new CountryCodeDO();
        ccdo9.setCountrycode(376);
        ccdo9.setCountryName("Andorra");
        listcountryCodeDOs.add(ccdo9);

        CountryCodeDO ccdo10=new CountryCodeDO();
        ccdo10.setCountrycode(244);
        ccdo10.setCountryName("Angola");
        listcountryCodeDOs.add(ccdo10);

        CountryCodeDO ccdo11=new CountryCodeDO();
        ccdo11.setCountrycode(1264);
        ccdo11.setCountryName("Anguilla");
        listcountryCodeDOs.add(ccdo11);

        CountryCodeDO ccdo12=new CountryCodeDO();
        // Code 672 also appears for Norfolk Island at index 159. A lookup by code can return
        // either entry, depending on where it starts.
        ccdo12.setCountrycode(672);
        ccdo12.setCountryName("Antarctica");
        listcountryCodeDOs.add(ccdo12);

        CountryCodeDO ccdo13=new CountryCodeDO();
        ccdo13.setCountrycode(1268);
        ccdo13.setCountryName("Antigua and Barbuda");
        listcountryCodeDOs.add(ccdo13);

        CountryCodeDO ccdo14=new CountryCodeDO();
        ccdo14.setCountrycode(54);
        ccdo14.setCountryName("Argentina");
        listcountryCodeDOs.add(ccdo14);

        CountryCodeDO ccdo15=new CountryCodeDO();
        // From this entry on, the name is set before the code. The setter order has no effect,
        // because both are set before the entry is added.
        ccdo15.setCountryName("Armenia");
        ccdo15.setCountrycode(374);
        listcountryCodeDOs.add(ccdo15);

        CountryCodeDO ccdo16=new CountryCodeDO();
        ccdo16.setCountryName("Aruba");
        ccdo16.setCountrycode(297);
        listcountryCodeDOs.add(ccdo16);

        CountryCodeDO ccdo17=new CountryCodeDO();
        ccdo17.setCountryName("Australia");
        ccdo17.setCountrycode(61);
        listcountryCodeDOs.add(ccdo17);

        CountryCodeDO ccdo18=new CountryCodeDO();
        ccdo18.setCountryName("Austria");
        ccdo18.setCountrycode(43);
        listcountryCodeDOs.add(ccdo18);

        CountryCodeDO ccdo19=new CountryCodeDO();
        ccdo19.setCountryName("Azerbaijan");
        ccdo19.setCountrycode(994);
        listcountryCodeDOs.add(ccdo19);

        CountryCodeDO ccdo20=new CountryCodeDO();
        ccdo20.setCountryName("Bahamas");
        ccdo20.setCountrycode(1242);
        listcountryCodeDOs.add(ccdo20);

        CountryCodeDO ccdo21=new CountryCodeDO();
        ccdo21.setCountryName("Bahrain");
        ccdo21.setCountrycode(973);
        listcountryCodeDOs.add(ccdo21);

        CountryCodeDO ccdo22=new CountryCodeDO();
        ccdo22.setCountryName("Bangladesh");
        ccdo22.setCountrycode(880);
        listcountryCodeDOs.add(ccdo22);

        CountryCodeDO ccdo23=new CountryCodeDO();
        ccdo23.setCountryName("Barbados");
        ccdo23.setCountrycode(1246);
        listcountryCodeDOs.add(ccdo23);

        CountryCodeDO ccdo24=new CountryCodeDO();
        ccdo24.setCountryName("Belarus");
        ccdo24.setCountrycode(375);
        listcountryCodeDOs.add(ccdo24);

        CountryCodeDO ccdo25=new CountryCodeDO();
        ccdo25.setCountryName("Belguim");
        ccdo25.setCountrycode(32);
        listcountryCodeDOs.add(ccdo25);

        CountryCodeDO ccdo26=new CountryCodeDO();
        ccdo26.setCountryName("Belize");
        ccdo26.setCountrycode(501);
        listcountryCodeDOs.add(ccdo26);

        CountryCodeDO ccdo27=new CountryCodeDO();
        ccdo27.setCountryName("Benin");
        ccdo27.setCountrycode(229);
        listcountryCodeDOs.add(ccdo27);

        CountryCodeDO ccdo28=new CountryCodeDO();
        ccdo28.setCountryName("Bermuda");
        ccdo28.setCountrycode(1441);
        listcountryCodeDOs.add(ccdo28);

        CountryCodeDO ccdo29=new CountryCodeDO();
        ccdo29.setCountryName("Bhutan");
        ccdo29.setCountrycode(975);
        listcountryCodeDOs.add(ccdo29);

        CountryCodeDO ccdo30=new CountryCodeDO();
        ccdo30.setCountryName("Bolivia, Plurinational State of");
        ccdo30.setCountrycode(591);
        listcountryCodeDOs.add(ccdo30);


        CountryCodeDO ccdo31=new CountryCodeDO();
        ccdo31.setCountryName("Bosina and Herzegovina");
        ccdo31.setCountrycode(387);
        listcountryCodeDOs.add(ccdo31);

        CountryCodeDO ccdo32=new CountryCodeDO();
        ccdo32.setCountryName("Botswana");
        ccdo32.setCountrycode(267);
        listcountryCodeDOs.add(ccdo32);

        CountryCodeDO ccdo33=new CountryCodeDO();
        ccdo33.setCountryName("British Indian Ocean Territory");
        ccdo33.setCountrycode(246);
        listcountryCodeDOs.add(ccdo33);

        CountryCodeDO ccdo34=new CountryCodeDO();
        ccdo34.setCountryName("Brunei Darussalam");
        ccdo34.setCountrycode(673);
        listcountryCodeDOs.add(ccdo34);


        CountryCodeDO ccdo35=new CountryCodeDO();
        ccdo35.setCountryName("Bulgaria");
        ccdo35.setCountrycode(359);
        listcountryCodeDOs.add(ccdo35);

        CountryCodeDO ccdo36=new CountryCodeDO();
        ccdo36.setCountryName("Burkina Faso");
        ccdo36.setCountrycode(226);
        listcountryCodeDOs.add(ccdo36);


        CountryCodeDO ccdo37=new CountryCodeDO();
        ccdo37.setCountryName("Burundi");
        ccdo37.setCountrycode(257);
        listcountryCodeDOs.add(ccdo37);

        CountryCodeDO ccdo38=new CountryCodeDO();
        ccdo38.setCountryName("Cambodia");
        ccdo38.setCountrycode(855);
        listcountryCodeDOs.add(ccdo38);

        CountryCodeDO ccdo39=new CountryCodeDO();
        ccdo39.setCountryName("Cameroon");
        ccdo39.setCountrycode(237);
        listcountryCodeDOs.add(ccdo39);

        CountryCodeDO ccdo40=new CountryCodeDO();
        ccdo40.setCountryName("canada");
        // Code 1 also appears for the United States at index 226. A forward search for the first
        // entry with code 1 stops here, at index 40.
        ccdo40.setCountrycode(1);
        listcountryCodeDOs.add(ccdo40);

        CountryCodeDO ccdo41=new CountryCodeDO();
        ccdo41.setCountryName("Cape Verde");
        ccdo41.setCountrycode(238);
        listcountryCodeDOs.add(ccdo41);

        CountryCodeDO ccdo42=new CountryCodeDO();
        ccdo42.setCountryName("Cayman Islands");
        ccdo42.setCountrycode(345);
        listcountryCodeDOs.add(ccdo42);

        CountryCodeDO ccdo43=new CountryCodeDO();
        ccdo43.setCountryName("Central African Republic");
        ccdo43.setCountrycode(236);
        listcountryCodeDOs.add(ccdo43);

        CountryCodeDO ccdo44=new CountryCodeDO();
        ccdo44.setCountryName("Chad");
        ccdo44.setCountrycode(235);
        listcountryCodeDOs.add(ccdo44);

        // This entry is added to the list before its name and code are set. It still ends up as
        // Chile with 56 at index 45, because the list holds a reference to the same object that
        // the next two lines change. This only holds while nothing reads the list between the add
        // and the setters.
        CountryCodeDO ccdo45=new CountryCodeDO();
        listcountryCodeDOs.add(ccdo45);
        ccdo45.setCountryName("Chile");
        ccdo45.setCountrycode(56);
        // This starts a separate entry, index 46, even though no blank line sets it apart from the
        // one above.
        CountryCodeDO ccdo46=new CountryCodeDO();
        ccdo46.setCountryName("China");
        ccdo46.setCountrycode(86);
        listcountryCodeDOs.add(ccdo46);

        CountryCodeDO ccdo47=new CountryCodeDO();
        ccdo47.setCountryName("Christmas Island");
        // Code 61 is shared by three entries: Australia (index 17), this one (index 47) and Cocos
        // (Keeling) Islands (index 48). A search by code returns Australia first.
        ccdo47.setCountrycode(61);
        listcountryCodeDOs.add(ccdo47);

        CountryCodeDO ccdo48=new CountryCodeDO();
        ccdo48.setCountryName("Cocos (Keeling) Islands");
        ccdo48.setCountrycode(61);
        listcountryCodeDOs.add(ccdo48);

        CountryCodeDO ccdo49=new CountryCodeDO();
        ccdo49.setCountryName("Colombia");
        ccdo49.setCountrycode(57);
        listcountryCodeDOs.add(ccdo49);

        CountryCodeDO ccdo50=new CountryCodeDO();
        ccdo50.setCountryName("Comoros");
        ccdo50.setCountrycode(269);
        listcountryCodeDOs.add(ccdo50);

        CountryCodeDO ccdo51=new CountryCodeDO();
        ccdo51.setCountryName("Congo");
        ccdo51.setCountrycode(242);
        listcountryCodeDOs.add(ccdo51);

        CountryCodeDO ccdo52=new CountryCodeDO();
        ccdo52.setCountryName("Congo, The Democratic Republic of the");
        ccdo52.setCountrycode(243);
        listcountryCodeDOs.add(ccdo52);

        CountryCodeDO ccdo53=new CountryCodeDO();
        ccdo53.setCountryName("Cook Islands");
        ccdo53.setCountrycode(682);
        listcountryCodeDOs.add(ccdo53);

        CountryCodeDO ccdo54=new CountryCodeDO();
        ccdo54.setCountryName("Costa Rica");
        ccdo54.setCountrycode(506);
        listcountryCodeDOs.add(ccdo54);

        CountryCodeDO ccdo55=new CountryCodeDO();
        ccdo55.setCountryName("Cote d'lvoire");
        ccdo55.setCountrycode(225);
        listcountryCodeDOs.add(ccdo55);

        CountryCodeDO ccdo56=new CountryCodeDO();
        ccdo56.setCountryName("Croatia");
        ccdo56.setCountrycode(385);
        listcountryCodeDOs.add(ccdo56);

        CountryCodeDO ccdo57=new CountryCodeDO();
        ccdo57.setCountryName("Cuba");
        ccdo57.setCountrycode(53);
        listcountryCodeDOs.add(ccdo57);

        CountryCodeDO ccdo58=new CountryCodeDO();
        ccdo58.setCountryName("Cyprus");
        ccdo58.setCountrycode(537);
        listcountryCodeDOs.add(ccdo58);

        CountryCodeDO ccdo59=new CountryCodeDO();
        ccdo59.setCountryName("Czech Republic");
        ccdo59.setCountrycode(420);
        listcountryCodeDOs.add(ccdo59);

        CountryCodeDO ccdo60=new CountryCodeDO();
        ccdo60.setCountryName("Denmark");
        ccdo60.setCountrycode(45);
        listcountryCodeDOs.add(ccdo60);

        CountryCodeDO ccdo61=new CountryCodeDO();
        ccdo61.setCountryName("Djibouti");
        ccdo61.setCountrycode(253);
        listcountryCodeDOs.add(ccdo61);

        CountryCodeDO ccdo62=new CountryCodeDO();
        ccdo62.setCountryName("Dominica");
        ccdo62.setCountrycode(1767);
        listcountryCodeDOs.add(ccdo62);

        CountryCodeDO ccdo63=new CountryCodeDO();
        ccdo63.setCountryName("Dominician Republic");
        ccdo63.setCountrycode(1849);
        listcountryCodeDOs.add(ccdo63);

        CountryCodeDO ccdo64=new CountryCodeDO();
        ccdo64.setCountryName("Ecudor");
        ccdo64.setCountrycode(593);
        listcountryCodeDOs.add(ccdo64);

        CountryCodeDO ccdo65=new CountryCodeDO();
        ccdo65.setCountryName("Egypt");
        ccdo65.setCountrycode(20);
        listcountryCodeDOs.add(ccdo65);

        CountryCodeDO ccdo66=new CountryCodeDO();
        ccdo66.setCountryName("El Salvador");
        ccdo66.setCountrycode(503);
        listcountryCodeDOs.add(ccdo66);

        CountryCodeDO ccdo67=new CountryCodeDO();
        ccdo67.setCountryName("Equatorial Guinea");
        ccdo67.setCountrycode(240);
        listcountryCodeDOs.add(ccdo67);

        CountryCodeDO ccdo68=new CountryCodeDO();
        ccdo68.setCountryName("Eritrea");
        ccdo68.setCountrycode(291);
        listcountryCodeDOs.add(ccdo68);

        CountryCodeDO ccdo69=new CountryCodeDO();
        ccdo69.setCountryName("Estonia");
        ccdo69.setCountrycode(372);
        listcountryCodeDOs.add(ccdo69);

        CountryCodeDO ccdo70=new CountryCodeDO();
        ccdo70.setCountryName("Ethiopia");
        ccdo70.setCountrycode(251);
        listcountryCodeDOs.add(ccdo70);

        CountryCodeDO ccdo71=new CountryCodeDO();
        ccdo71.setCountryName("Falkland Islands (Malvinas)");
        // Code 500 also appears for South Georgia and the South Sandwich Islands at index 198.
        // Lookup by code is not unique here either.
        ccdo71.setCountrycode(500);
        listcountryCodeDOs.add(ccdo71);

        CountryCodeDO ccdo72=new CountryCodeDO();
        ccdo72.setCountryName("Faroe Islands");
        ccdo72.setCountrycode(298);
        listcountryCodeDOs.add(ccdo72);

        CountryCodeDO ccdo73=new CountryCodeDO();
        ccdo73.setCountryName("Fiji");
        ccdo73.setCountrycode(679);
        listcountryCodeDOs.add(ccdo73);

        CountryCodeDO ccdo74=new CountryCodeDO();
        ccdo74.setCountryName("Finland");
        ccdo74.setCountrycode(358);
        listcountryCodeDOs.add(ccdo74);

        CountryCodeDO ccdo75=new CountryCodeDO();
        ccdo75.setCountryName("France");
        ccdo75.setCountrycode(33);
        listcountryCodeDOs.add(ccdo75);

        CountryCodeDO ccdo76=new CountryCodeDO();
        ccdo76.setCountryName("French Guiana");
        ccdo76.setCountrycode(594);
        listcountryCodeDOs.add(ccdo76);

        CountryCodeDO ccdo77=new CountryCodeDO();
        ccdo77.setCountryName("French Polynesia");
        ccdo77.setCountrycode(689);
        listcountryCodeDOs.add(ccdo77);

        CountryCodeDO ccdo78=new CountryCodeDO();
        ccdo78.setCountryName("Gabon");
        ccdo78.setCountrycode(241);
        listcountryCodeDOs.add(ccdo78);

        CountryCodeDO ccdo79=new CountryCodeDO();
        ccdo79.setCountryName("Gambia");
        ccdo79.setCountrycode(220);
        listcountryCodeDOs.add(ccdo79);

        CountryCodeDO ccdo80=new CountryCodeDO();
        ccdo80.setCountryName("Georgia");
        ccdo80.setCountrycode(995);
        listcountryCodeDOs.add(ccdo80);

        CountryCodeDO ccdo81=new CountryCodeDO();
        ccdo81.setCountryName("Germany");
        ccdo81.setCountrycode(49);
        listcountryCodeDOs.add(ccdo81);

        CountryCodeDO ccdo82=new CountryCodeDO();
        ccdo82.setCountryName("Ghana");
        ccdo82.setCountrycode(233);
        listcountryCodeDOs.add(ccdo82);

        CountryCodeDO ccdo83=new CountryCodeDO();
        ccdo83.setCountryName("Gibraltar");
        ccdo83.setCountrycode(350);
        listcountryCodeDOs.add(ccdo83);

        CountryCodeDO ccdo84=new CountryCodeDO();
        ccdo84.setCountryName("Greece");
        ccdo84.setCountrycode(30);
        listcountryCodeDOs.add(ccdo84);

        CountryCodeDO ccdo85=new CountryCodeDO();
        ccdo85.setCountryName("Greenland");
        ccdo85.setCountrycode(299);
        listcountryCodeDOs.add(ccdo85);

        CountryCodeDO ccdo86=new CountryCodeDO();
        ccdo86.setCountryName("Greenada");
        ccdo86.setCountrycode(1473);
        listcountryCodeDOs.add(ccdo86);

        CountryCodeDO ccdo87=new CountryCodeDO();
        ccdo87.setCountryName("Guinea");
        ccdo87.setCountrycode(224);
        listcountryCodeDOs.add(ccdo87);

        CountryCodeDO ccdo88=new CountryCodeDO();
        ccdo88.setCountryName("Guadeloupe");
        // Code 590 is shared with Saint Barthelemy (index 178) and Saint Martin (index 182). A
        // forward search by code returns this entry, at index 88.
        ccdo88.setCountrycode(590);
        listcountryCodeDOs.add(ccdo88);

        CountryCodeDO ccdo89=new CountryCodeDO();
        ccdo89.setCountryName("Guam");
        ccdo89.setCountrycode(1671);
        listcountryCodeDOs.add(ccdo89);

        CountryCodeDO ccdo90=new CountryCodeDO();
        ccdo90.setCountryName("Guatemala");
        ccdo90.setCountrycode(502);
        listcountryCodeDOs.add(ccdo90);

        CountryCodeDO ccdo91=new CountryCodeDO();
        ccdo91.setCountryName("Guernsey");
        // Code 44 appears four times: here at index 91, the Isle of Man at 102, Jersey at 107 and
        // the United Kingdom at 225. A forward search for 44 returns this entry, not the United
        // Kingdom. Code that must land on a given country should match on the name or the index.
        ccdo91.setCountrycode(44);
        listcountryCodeDOs.add(ccdo91);

        CountryCodeDO ccdo92=new CountryCodeDO();
        ccdo92.setCountryName("Guinea-Bissau");
        ccdo92.setCountrycode(245);
        listcountryCodeDOs.add(ccdo92);

        CountryCodeDO ccdo93=new CountryCodeDO();
        ccdo93.setCountryName("Guyana");
        ccdo93.setCountrycode(595);
        listcountryCodeDOs.add(ccdo93);

        CountryCodeDO ccdo94=new CountryCodeDO();
        ccdo94.setCountryName("Haiti");
        ccdo94.setCountrycode(509);
        listcountryCodeDOs.add(ccdo94);

        CountryCodeDO ccdo95=new CountryCodeDO();
        ccdo95.setCountryName("Holy See (Vatican City State)");
        ccdo95.setCountrycode(379);
        listcountryCodeDOs.add(ccdo95);

        CountryCodeDO ccdo96=new CountryCodeDO();
        ccdo96.setCountryName("Honduras");
        ccdo96.setCountrycode(504);
        listcountryCodeDOs.add(ccdo96);

        CountryCodeDO ccdo97=new CountryCodeDO();
        ccdo97.setCountryName("Hong Kong");
        ccdo97.setCountrycode(852);
        listcountryCodeDOs.add(ccdo97);

        CountryCodeDO ccdo98=new CountryCodeDO();
        ccdo98.setCountryName("Hungary");
        ccdo98.setCountrycode(36);
        listcountryCodeDOs.add(ccdo98);

        CountryCodeDO ccdo99=new CountryCodeDO();
        ccdo99.setCountryName("Iceland");
        ccdo99.setCountrycode(354);
        listcountryCodeDOs.add(ccdo99);

        CountryCodeDO ccdo100=new CountryCodeDO();
        ccdo100.setCountryName("Iran");
        ccdo100.setCountrycode(98);
        listcountryCodeDOs.add(ccdo100);

        CountryCodeDO ccdo101=new CountryCodeDO();
        ccdo101.setCountryName("Ireland");
        ccdo101.setCountrycode(353);
        listcountryCodeDOs.add(ccdo101);


        CountryCodeDO ccdo102=new CountryCodeDO();
        ccdo102.setCountryName("Isle of Man");
        // The second of four entries with code 44.
        ccdo102.setCountrycode(44);
        listcountryCodeDOs.add(ccdo102);

        CountryCodeDO ccdo103=new CountryCodeDO();
        ccdo103.setCountryName("Israel");
        ccdo103.setCountrycode(972);
        listcountryCodeDOs.add(ccdo103);

        CountryCodeDO ccdo104=new CountryCodeDO();
        ccdo104.setCountryName("Italy");
        ccdo104.setCountrycode(39);
        listcountryCodeDOs.add(ccdo104);

        CountryCodeDO ccdo105=new CountryCodeDO();
        ccdo105.setCountryName("Jamaica");
        ccdo105.setCountrycode(1876);
        listcountryCodeDOs.add(ccdo105);

        CountryCodeDO ccdo106=new CountryCodeDO();
        ccdo106.setCountryName("Japan");
        ccdo106.setCountrycode(81);
        listcountryCodeDOs.add(ccdo106);

        CountryCodeDO ccdo107=new CountryCodeDO();
        ccdo107.setCountryName("Jersey");
        // The third of four entries with code 44.
        ccdo107.setCountrycode(44);
        listcountryCodeDOs.add(ccdo107);

        CountryCodeDO ccdo108=new CountryCodeDO();
        ccdo108.setCountryName("Jordan");
        ccdo108.setCountrycode(962);
        listcountryCodeDOs.add(ccdo108);

        CountryCodeDO ccdo109=new CountryCodeDO();
        ccdo109.setCountryName("Kazakhstan");
        ccdo109.setCountrycode(77);
        listcountryCodeDOs.add(ccdo109);

        CountryCodeDO ccdo110=new CountryCodeDO();
        ccdo110.setCountryName("Kenya");
        ccdo110.setCountrycode(254);
        listcountryCodeDOs.add(ccdo110);

        CountryCodeDO ccdo111=new CountryCodeDO();
        ccdo111.setCountryName("Kiribati");
        ccdo111.setCountrycode(686);
        listcountryCodeDOs.add(ccdo111);

        CountryCodeDO ccdo112=new CountryCodeDO();
        ccdo112.setCountryName("Korea, Democratic People's Republic of");
        ccdo112.setCountrycode(850);
        listcountryCodeDOs.add(ccdo112);

        CountryCodeDO ccdo113=new CountryCodeDO();
        ccdo113.setCountryName("Korea, Republic of");
        ccdo113.setCountrycode(82);
        listcountryCodeDOs.add(ccdo113);

        CountryCodeDO ccdo114=new CountryCodeDO();
        ccdo114.setCountryName("Kuwait");
        ccdo114.setCountrycode(965);
        listcountryCodeDOs.add(ccdo114);

        CountryCodeDO ccdo115=new CountryCodeDO();
        ccdo115.setCountryName("Kyrgyzstan");
        ccdo115.setCountrycode(996);
        listcountryCodeDOs.add(ccdo115);

        CountryCodeDO ccdo116=new CountryCodeDO();
        ccdo116.setCountryName("Lao People's Democratic Republic");
        ccdo116.setCountrycode(856);
        listcountryCodeDOs.add(ccdo116);

        CountryCodeDO ccdo117=new CountryCodeDO();
        ccdo117.setCountryName("Latvia");
        ccdo117.setCountrycode(371);
        listcountryCodeDOs.add(ccdo117);

        CountryCodeDO ccdo118=new CountryCodeDO();
        ccdo118.setCountryName("Lebanon");
        ccdo118.setCountrycode(961);
        listcountryCodeDOs.add(ccdo118);

        CountryCodeDO ccdo119=new CountryCodeDO();
        ccdo119.setCountryName("Lesotho");
        ccdo119.setCountrycode(266);
        listcountryCodeDOs.add(ccdo119);

        CountryCodeDO ccdo120=new CountryCodeDO();
        ccdo120.setCountryName("Liberia");
        ccdo120.setCountrycode(231);
        listcountryCodeDOs.add(ccdo120);

        CountryCodeDO ccdo121=new CountryCodeDO();
        ccdo121.setCountryName("Libyan Arab Jamahiriya");
        ccdo121.setCountrycode(218);
        listcountryCodeDOs.add(ccdo121);

        CountryCodeDO ccdo122=new CountryCodeDO();
        ccdo122.setCountryName("Liechtenstein");
        ccdo122.setCountrycode(423);
        listcountryCodeDOs.add(ccdo122);

        CountryCodeDO ccdo123=new CountryCodeDO();
        ccdo123.setCountryName("Lithunia");
        ccdo123.setCountrycode(370);
        listcountryCodeDOs.add(ccdo123);

        CountryCodeDO ccdo124=new CountryCodeDO();
        ccdo124.setCountryName("Luxembourg");
        ccdo124.setCountrycode(352);
        listcountryCodeDOs.add(ccdo124);

        CountryCodeDO ccdo125=new CountryCodeDO();
        ccdo125.setCountryName("Macao");
        ccdo125.setCountrycode(853);
        listcountryCodeDOs.add(ccdo125);

        CountryCodeDO ccdo126=new CountryCodeDO();
        ccdo126.setCountryName("Macedonia, The Former Yugoslav Republic of");
        ccdo126.setCountrycode(389);
        listcountryCodeDOs.add(ccdo126);

        CountryCodeDO ccdo127=new CountryCodeDO();
        ccdo127.setCountryName("Madagascar");
        ccdo127.setCountrycode(261);
        listcountryCodeDOs.add(ccdo127);

        CountryCodeDO ccdo128=new CountryCodeDO();
        ccdo128.setCountryName("Malawi");
        ccdo128.setCountrycode(265);
        listcountryCodeDOs.add(ccdo128);

        CountryCodeDO ccdo129=new CountryCodeDO();
        ccdo129.setCountryName("Malaysia");
        ccdo129.setCountrycode(60);
        listcountryCodeDOs.add(ccdo129);

        CountryCodeDO ccdo130=new CountryCodeDO();
        ccdo130.setCountryName("Maldives");
        ccdo130.setCountrycode(960);
        listcountryCodeDOs.add(ccdo130);

        CountryCodeDO ccdo131=new CountryCodeDO();
        ccdo131.setCountryName("Mali");
        ccdo131.setCountrycode(223);
        listcountryCodeDOs.add(ccdo131);

        CountryCodeDO ccdo132=new CountryCodeDO();
        ccdo132.setCountryName("Malta");
        ccdo132.setCountrycode(356);
        listcountryCodeDOs.add(ccdo132);

        CountryCodeDO ccdo133=new CountryCodeDO();
        ccdo133.setCountryName("Marshall Islands");
        ccdo133.setCountrycode(692);
        listcountryCodeDOs.add(ccdo133);

        CountryCodeDO ccdo134=new CountryCodeDO();
        ccdo134.setCountryName("Martinque");
        ccdo134.setCountrycode(596);
        listcountryCodeDOs.add(ccdo134);

        CountryCodeDO ccdo135=new CountryCodeDO();
        ccdo135.setCountryName("Mauritania");
        ccdo135.setCountrycode(222);
        listcountryCodeDOs.add(ccdo135);

        CountryCodeDO ccdo136=new CountryCodeDO();
        ccdo136.setCountryName("Mauritius");
        ccdo136.setCountrycode(230);
        listcountryCodeDOs.add(ccdo136);

        CountryCodeDO ccdo137=new CountryCodeDO();
        ccdo137.setCountryName("Mayotte");
        // Code 262 also appears for Reunion at index 177. A forward search by code returns this
        // entry first.
        ccdo137.setCountrycode(262);
        listcountryCodeDOs.add(ccdo137);

        CountryCodeDO ccdo138=new CountryCodeDO();
        ccdo138.setCountryName("Mexico");
        ccdo138.setCountrycode(52);
        listcountryCodeDOs.add(ccdo138);

        CountryCodeDO ccdo139=new CountryCodeDO();
        ccdo139.setCountryName("Micronesia, Federated States of");
        ccdo139.setCountrycode(691);
        listcountryCodeDOs.add(ccdo139);

        CountryCodeDO ccdo140=new CountryCodeDO();
        ccdo140.setCountryName("Moldova, Republic of");
        ccdo140.setCountrycode(373);
        listcountryCodeDOs.add(ccdo140);

        CountryCodeDO ccdo141=new CountryCodeDO();
        ccdo141.setCountryName("Monaco");
        ccdo141.setCountrycode(377);
        listcountryCodeDOs.add(ccdo141);

        CountryCodeDO ccdo142=new CountryCodeDO();
        ccdo142.setCountryName("Mongolia");
        ccdo142.setCountrycode(976);
        listcountryCodeDOs.add(ccdo142);

        CountryCodeDO ccdo143=new CountryCodeDO();
        ccdo143.setCountryName("Montenegro");
        ccdo143.setCountrycode(382);
        listcountryCodeDOs.add(ccdo143);

        CountryCodeDO ccdo144=new CountryCodeDO();
        ccdo144.setCountryName("Montserrat");
        ccdo144.setCountrycode(1664);
        listcountryCodeDOs.add(ccdo144);

        CountryCodeDO ccdo145=new CountryCodeDO();
        ccdo145.setCountryName("Morocco");
        ccdo145.setCountrycode(212);
        listcountryCodeDOs.add(ccdo145);

        CountryCodeDO ccdo146=new CountryCodeDO();
        ccdo146.setCountryName("Mozambique");
        ccdo146.setCountrycode(258);
        listcountryCodeDOs.add(ccdo146);

        CountryCodeDO ccdo147=new CountryCodeDO();
        ccdo147.setCountryName("Myanmar");
        ccdo147.setCountrycode(95);
        listcountryCodeDOs.add(ccdo147);

        CountryCodeDO ccdo148=new CountryCodeDO();
        ccdo148.setCountryName("Namibia");
        ccdo148.setCountrycode(264);
        listcountryCodeDOs.add(ccdo148);

        CountryCodeDO ccdo149=new CountryCodeDO();
        ccdo149.setCountryName("Nauru");
        ccdo149.setCountrycode(674);
        listcountryCodeDOs.add(ccdo149);

        CountryCodeDO ccdo150=new CountryCodeDO();
        ccdo150.setCountryName("Nepal");
        ccdo150.setCountrycode(977);
        listcountryCodeDOs.add(ccdo150);

        CountryCodeDO ccdo151=new CountryCodeDO();
        ccdo151.setCountryName("Netharlands");
        ccdo151.setCountrycode(31);
        listcountryCodeDOs.add(ccdo151);

        CountryCodeDO ccdo152=new CountryCodeDO();
        ccdo152.setCountryName("Netharlands Antilles");
        ccdo152.setCountrycode(599);
        listcountryCodeDOs.add(ccdo152);

        CountryCodeDO ccdo153=new CountryCodeDO();
        ccdo153.setCountryName("New Caledonia");
        ccdo153.setCountrycode(687);
        listcountryCodeDOs.add(ccdo153);

        CountryCodeDO ccdo154=new CountryCodeDO();
        ccdo154.setCountryName("New Zealand");
        ccdo154.setCountrycode(64);
        listcountryCodeDOs.add(ccdo154);

        CountryCodeDO ccdo155=new CountryCodeDO();
        ccdo155.setCountryName("Nicaragua");
        ccdo155.setCountrycode(505);
        listcountryCodeDOs.add(ccdo155);

        CountryCodeDO ccdo156=new CountryCodeDO();
        ccdo156.setCountryName("Niger");
        ccdo156.setCountrycode(227);
        listcountryCodeDOs.add(ccdo156);

        CountryCodeDO ccdo157=new CountryCodeDO();
        ccdo157.setCountryName("Nigeria");
        ccdo157.setCountrycode(234);
        listcountryCodeDOs.add(ccdo157);

        CountryCodeDO ccdo158=new CountryCodeDO();
        ccdo158.setCountryName("Niue");
        ccdo158.setCountrycode(683);
        listcountryCodeDOs.add(ccdo158);

        CountryCodeDO ccdo159=new CountryCodeDO();
        ccdo159.setCountryName("Norfolk Island");
        // This shares code 672 with Antarctica at index 12, which a forward search reaches first.
        ccdo159.setCountrycode(672);
        listcountryCodeDOs.add(ccdo159);

        CountryCodeDO ccdo160=new CountryCodeDO();
        ccdo160.setCountryName("Northern Mariana Islands");
        ccdo160.setCountrycode(1670);
        listcountryCodeDOs.add(ccdo160);

        CountryCodeDO ccdo161=new CountryCodeDO();
        ccdo161.setCountryName("Norway");
        ccdo161.setCountrycode(47);
        listcountryCodeDOs.add(ccdo161);

        CountryCodeDO ccdo162=new CountryCodeDO();
        ccdo162.setCountryName("Oman");
        ccdo162.setCountrycode(968);
        listcountryCodeDOs.add(ccdo162);

        CountryCodeDO ccdo163=new CountryCodeDO();
        ccdo163.setCountryName("Pakistan");
        ccdo163.setCountrycode(92);
        listcountryCodeDOs.add(ccdo163);

        CountryCodeDO ccdo164=new CountryCodeDO();
        ccdo164.setCountryName("Palau");
        ccdo164.setCountrycode(680);
        listcountryCodeDOs.add(ccdo164);

        CountryCodeDO ccdo165=new CountryCodeDO();
        ccdo165.setCountryName("Palestinian Territory, Occupied");
        ccdo165.setCountrycode(970);
        listcountryCodeDOs.add(ccdo165);

        CountryCodeDO ccdo166=new CountryCodeDO();
        ccdo166.setCountryName("Papua New Guinea");
        ccdo166.setCountrycode(675);
        listcountryCodeDOs.add(ccdo166);

        CountryCodeDO ccdo167=new CountryCodeDO();
        ccdo167.setCountryName("Paraguay");
        ccdo167.setCountrycode(595);
        listcountryCodeDOs.add(ccdo167);

        CountryCodeDO ccdo168=new CountryCodeDO();
        ccdo168.setCountryName("Peru");
        ccdo168.setCountrycode(51);
        listcountryCodeDOs.add(ccdo168);

        CountryCodeDO ccdo169=new CountryCodeDO();
        ccdo169.setCountryName("Pitcairn");
        ccdo169.setCountrycode(872);
        listcountryCodeDOs.add(ccdo169);

        CountryCodeDO ccdo170=new CountryCodeDO();
        ccdo170.setCountryName("Poland");
        ccdo170.setCountrycode(48);
        listcountryCodeDOs.add(ccdo170);

        CountryCodeDO ccdo171=new CountryCodeDO();
        ccdo171.setCountryName("Portugal");
        ccdo171.setCountrycode(351);
        listcountryCodeDOs.add(ccdo171);

        CountryCodeDO ccdo172=new CountryCodeDO();
        ccdo172.setCountryName("Puerto Rico");
        ccdo172.setCountrycode(1939);
        listcountryCodeDOs.add(ccdo172);

        CountryCodeDO ccdo173=new CountryCodeDO();
        ccdo173.setCountryName("Qatar");
        ccdo173.setCountrycode(974);
        listcountryCodeDOs.add(ccdo173);

        CountryCodeDO ccdo174=new CountryCodeDO();
        ccdo174.setCountryName("Romania");
        ccdo174.setCountrycode(40);
        listcountryCodeDOs.add(ccdo174);

        CountryCodeDO ccdo175=new CountryCodeDO();
        ccdo175.setCountryName("Russia");
        // Besides 1, this is the only single-digit code in the list.
        ccdo175.setCountrycode(7);
        listcountryCodeDOs.add(ccdo175);

        CountryCodeDO ccdo176=new CountryCodeDO();
        ccdo176.setCountryName("Rwanda");
        ccdo176.setCountrycode(250);
        listcountryCodeDOs.add(ccdo176);

        CountryCodeDO ccdo177=new CountryCodeDO();
        // This entry sits after Rwanda, so the list is not strictly in name order. Sort it by name
        // before using any search that expects sorted input, such as a binary search.
        ccdo177.setCountryName("Reunion");
        ccdo177.setCountrycode(262);
        listcountryCodeDOs.add(ccdo177);

        CountryCodeDO ccdo178=new CountryCodeDO();
        ccdo178.setCountryName("Saint Barthelemy");
        ccdo178.setCountrycode(590);
        listcountryCodeDOs.add(ccdo178);

        CountryCodeDO ccdo179=new CountryCodeDO();
        ccdo179.setCountryName("Saint Helena, Ascension and Tristan Da Cunha");
        ccdo179.setCountrycode(290);
        listcountryCodeDOs.add(ccdo179);

        CountryCodeDO ccdo180=new CountryCodeDO();
        ccdo180.setCountryName("Saint Kitts and Nevis");
        ccdo180.setCountrycode(1869);
        listcountryCodeDOs.add(ccdo180);

        CountryCodeDO ccdo181=new CountryCodeDO();
        ccdo181.setCountryName("Saint Lucia");
        ccdo181.setCountrycode(1758);
        listcountryCodeDOs.add(ccdo181);

        CountryCodeDO ccdo182=new CountryCodeDO();
        ccdo182.setCountryName("Saint Martin");
        ccdo182.setCountrycode(590);
        listcountryCodeDOs.add(ccdo182);

        CountryCodeDO ccdo183=new CountryCodeDO();
        ccdo183.setCountryName("Saint Pierre and Miquelon");
        ccdo183.setCountrycode(508);
        listcountryCodeDOs.add(ccdo183);

        CountryCodeDO ccdo184=new CountryCodeDO();
        ccdo184.setCountryName("Saint Vincent and the Grenadines");
        ccdo184.setCountrycode(1784);
        listcountryCodeDOs.add(ccdo184);

        CountryCodeDO ccdo185=new CountryCodeDO();
        ccdo185.setCountryName("Samoa");
        ccdo185.setCountrycode(685);
        listcountryCodeDOs.add(ccdo185);

        CountryCodeDO ccdo186=new CountryCodeDO();
        ccdo186.setCountryName("San Marino");
        ccdo186.setCountrycode(378);
        listcountryCodeDOs.add(ccdo186);

        CountryCodeDO ccdo187=new CountryCodeDO();
        ccdo187.setCountryName("Sao Tome and Principe");
        ccdo187.setCountrycode(239);
        listcountryCodeDOs.add(ccdo187);

        CountryCodeDO ccdo188=new CountryCodeDO();
        ccdo188.setCountryName("Saudi Arabia");
        ccdo188.setCountrycode(966);
        listcountryCodeDOs.add(ccdo188);

        CountryCodeDO ccdo189=new CountryCodeDO();
        ccdo189.setCountryName("Senegal");
        ccdo189.setCountrycode(221);
        listcountryCodeDOs.add(ccdo189);

        CountryCodeDO ccdo190=new CountryCodeDO();
        ccdo190.setCountryName("Serbia");
        ccdo190.setCountrycode(381);
        listcountryCodeDOs.add(ccdo190);

        CountryCodeDO ccdo191=new CountryCodeDO();
        ccdo191.setCountryName("Seychelles");
        ccdo191.setCountrycode(248);
        listcountryCodeDOs.add(ccdo191);

        CountryCodeDO ccdo192=new CountryCodeDO();
        ccdo192.setCountryName("Sierra Leone");
        ccdo192.setCountrycode(232);
        listcountryCodeDOs.add(ccdo192);

        CountryCodeDO ccdo193=new CountryCodeDO();
        // Slovenia comes before Slovakia here, another spot where list order and strict name order
        // differ.
        ccdo193.setCountryName("Slovenia");
        ccdo193.setCountrycode(386);
        listcountryCodeDOs.add(ccdo193);

        CountryCodeDO ccdo194=new CountryCodeDO();
        ccdo194.setCountryName("Slovakia");
        ccdo194.setCountrycode(421);
        listcountryCodeDOs.add(ccdo194);

        CountryCodeDO ccdo195=new CountryCodeDO();
        ccdo195.setCountryName("Solomon Islands");
        ccdo195.setCountrycode(677);
        listcountryCodeDOs.add(ccdo195);

        CountryCodeDO ccdo196=new CountryCodeDO();
        ccdo196.setCountryName("Somalia");
        ccdo196.setCountrycode(252);
        listcountryCodeDOs.add(ccdo196);

        CountryCodeDO ccdo197=new CountryCodeDO();
        ccdo197.setCountryName("South Africa");
        ccdo197.setCountrycode(27);
        listcountryCodeDOs.add(ccdo197);

        CountryCodeDO ccdo198=new CountryCodeDO();
        ccdo198.setCountryName("South Georgia and the South Sandwich Islands");
        ccdo198.setCountrycode(500);
        listcountryCodeDOs.add(ccdo198);

        CountryCodeDO ccdo199=new CountryCodeDO();
        ccdo199.setCountryName("Spain");
        ccdo199.setCountrycode(34);
        listcountryCodeDOs.add(ccdo199);

        CountryCodeDO ccdo200=new CountryCodeDO();
        ccdo200.setCountryName("Sri Lanka");
        ccdo200.setCountrycode(94);
        listcountryCodeDOs.add(ccdo200);

        CountryCodeDO ccdo201=new CountryCodeDO();
        ccdo201.setCountryName("Sudan");
        ccdo201.setCountrycode(249);
        listcountryCodeDOs.add(ccdo201);

        CountryCodeDO ccdo202=new CountryCodeDO();
        ccdo202.setCountryName("Suriname");
        ccdo202.setCountrycode(597);
        listcountryCodeDOs.add(ccdo202);

        CountryCodeDO ccdo203=new CountryCodeDO();
        ccdo203.setCountryName("Svalbard and Jan Mayen");
        // Code 47 also appears for Norway at index 161, which a forward search reaches first.
        ccdo203.setCountrycode(47);
        listcountryCodeDOs.add(ccdo203);

        CountryCodeDO ccdo204=new CountryCodeDO();
        ccdo204.setCountryName("Swaziland");
        ccdo204.setCountrycode(268);
        listcountryCodeDOs.add(ccdo204);

        CountryCodeDO ccdo205=new CountryCodeDO();
        ccdo205.setCountryName("Sweden");
        ccdo205.setCountrycode(46);
        listcountryCodeDOs.add(ccdo205);

        CountryCodeDO ccdo206=new CountryCodeDO();
        ccdo206.setCountryName("Switzerland");
        ccdo206.setCountrycode(41);
        listcountryCodeDOs.add(ccdo206);

        CountryCodeDO ccdo207=new CountryCodeDO();
        ccdo207.setCountryName("Syrian Arab Republic");
        ccdo207.setCountrycode(963);
        listcountryCodeDOs.add(ccdo207);

        CountryCodeDO ccdo208=new CountryCodeDO();
        ccdo208.setCountryName("Taiwan, Province of China");
        ccdo208.setCountrycode(886);
        listcountryCodeDOs.add(ccdo208);

        CountryCodeDO ccdo209=new CountryCodeDO();
        ccdo209.setCountryName("Tajikistan");
        ccdo209.setCountrycode(992);
        listcountryCodeDOs.add(ccdo209);

        CountryCodeDO ccdo210=new CountryCodeDO();
        ccdo210.setCountryName("Tanzania, United Republic of");
        ccdo210.setCountrycode(255);
        listcountryCodeDOs.add(ccdo210);

        CountryCodeDO ccdo211=new CountryCodeDO();
        ccdo211.setCountryName("Thailand");
        ccdo211.setCountrycode(66);
        listcountryCodeDOs.add(ccdo211);

        CountryCodeDO ccdo212=new CountryCodeDO();
        ccdo212.setCountryName("Timor-Leste");
        ccdo212.setCountrycode(670);
        listcountryCodeDOs.add(ccdo212);

        CountryCodeDO ccdo213=new CountryCodeDO();
        ccdo213.setCountryName("Togo");
        ccdo213.setCountrycode(228);
        listcountryCodeDOs.add(ccdo213);

        CountryCodeDO ccdo214=new CountryCodeDO();
        ccdo214.setCountryName("Tokelau");
        ccdo214.setCountrycode(690);
        listcountryCodeDOs.add(ccdo214);

        CountryCodeDO ccdo215=new CountryCodeDO();
        ccdo215.setCountryName("Tonga");
        ccdo215.setCountrycode(676);
        listcountryCodeDOs.add(ccdo215);

        CountryCodeDO ccdo216=new CountryCodeDO();
        ccdo216.setCountryName("Trinidad and Tobago");
        ccdo216.setCountrycode(1868);
        listcountryCodeDOs.add(ccdo216);

        CountryCodeDO ccdo217=new CountryCodeDO();
        ccdo217.setCountryName("Tunisia");
        ccdo217.setCountrycode(216);
        listcountryCodeDOs.add(ccdo217);

        CountryCodeDO ccdo218=new CountryCodeDO();
        ccdo218.setCountryName("Turkey");
        ccdo218.setCountrycode(90);
        listcountryCodeDOs.add(ccdo218);

        CountryCodeDO ccdo219=new CountryCodeDO();
        ccdo219.setCountryName("Turkmenistan");
        ccdo219.setCountrycode(993);
        listcountryCodeDOs.add(ccdo219);

        CountryCodeDO ccdo220=new CountryCodeDO();
        ccdo220.setCountryName("Turks and Caicos Islands");
        ccdo220.setCountrycode(1649);
        listcountryCodeDOs.add(ccdo220);

        CountryCodeDO ccdo221=new CountryCodeDO();
        ccdo221.setCountryName("Tuvalu");
        ccdo221.setCountrycode(688);
        listcountryCodeDOs.add(ccdo221);

        CountryCodeDO ccdo222=new CountryCodeDO();
        ccdo222.setCountryName("Uganda");
        ccdo222.setCountrycode(256);
        listcountryCodeDOs.add(ccdo222);

        CountryCodeDO ccdo223=new CountryCodeDO();
        ccdo223.setCountryName("Ukraine");
        ccdo223.setCountrycode(380);
        listcountryCodeDOs.add(ccdo223);

        CountryCodeDO ccdo224=new CountryCodeDO();
        ccdo224.setCountryName("United Arab Emirates");
        ccdo224.setCountrycode(971);
        listcountryCodeDOs.add(ccdo224);

        CountryCodeDO ccdo225=new CountryCodeDO();
        ccdo225.setCountryName("United Kingdom");
        // The last of the four entries with code 44. A search by code reaches it only after
        // Guernsey, the Isle of Man and Jersey.
        ccdo225.setCountrycode(44);
        listcountryCodeDOs.add(ccdo225);

        CountryCodeDO ccdo226=new CountryCodeDO();
        ccdo226.setCountryName("United States");
        // This shares code 1 with the entry at index 40. A forward search by code returns that
        // entry, never this one, so selecting the United States needs the name or index 226.
        ccdo226.setCountrycode(1);
        listcountryCodeDOs.add(ccdo226);

        CountryCodeDO ccdo227=new CountryCodeDO();
        ccdo227.setCountryName("Uruguay");
        ccdo227.setCountrycode(598);
        listcountryCodeDOs.add(ccdo227);

        CountryCodeDO ccdo228=new CountryCodeDO();
        ccdo228.setCountryName("Uzbekistan");
        ccdo228.setCountrycode(998);
        listcountryCodeDOs.add(ccdo228);

        CountryCodeDO ccdo229=new CountryCodeDO();
        ccdo229.setCountryName("Vanuatu");
        ccdo229.setCountrycode(678);
        listcountryCodeDOs.add(ccdo229);

        CountryCodeDO ccdo230=new CountryCodeDO();
        ccdo230.setCountryName("Venezuela, Bolivarian Republic of");
        ccdo230.setCountrycode(58);
        listcountryCodeDOs.add(ccdo230);

        CountryCodeDO ccdo231=new CountryCodeDO();
        ccdo231.setCountryName("Viet Nam");
        ccdo231.setCountrycode(84);
        listcountryCodeDOs.add(ccdo231);

        CountryCodeDO ccdo232=new CountryCodeDO();
        ccdo232.setCountryName("Virgin Islands, British");
        ccdo232.setCountrycode(1284);
        listcountryCodeDOs.add(ccdo232);

        CountryCodeDO ccdo233=new CountryCodeDO();
        ccdo233.setCountryName("Virgin Islands, U.S.");
        ccdo233.setCountrycode(1340);
        listcountryCodeDOs.add(ccdo233);

        CountryCodeDO ccdo234=new CountryCodeDO();
        ccdo234.setCountryName("Wallis and Futuna");
        ccdo234.setCountrycode(681);
        listcountryCodeDOs.add(ccdo234);

        CountryCodeDO ccdo235=new CountryCodeDO();
        ccdo235.setCountryName("Yemen");
        ccdo235.setCountrycode(967);
        listcountryCodeDOs.add(ccdo235);

        CountryCodeDO ccdo236=new CountryCodeDO();
        ccdo236.setCountryName("Zambia");
        ccdo236.setCountrycode(260);
        listcountryCodeDOs.add(ccdo236);

        // The final entry is at index 237, so once this method returns, the list size is 238.
        // Adding or removing an entry anywhere above shifts the index of every entry after it.
        CountryCodeDO ccdo237=new CountryCodeDO();
        ccdo237.setCountryName("Zimbabwe");
        ccdo237.setCountrycode(263);
        listcountryCodeDOs.add(ccdo237);

    }


}

package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.date;

/**
 * Converts between civil and Persian days through the Julian day number. The Persian leap years
 * follow the arithmetic 33-year cycles between the break years below (valid for Persian years
 * -61 to 3177).
 */
public class DateConverter {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public static PersianDate civilToPersian(CivilDate civil) {
        long jdn = civilToJdn(civil.getYear(), civil.getMonth(), civil.getDayOfMonth());
        int gy = jdnToCivil(jdn).getYear();
        int py = gy - 621;
        int[] cal = persianYear(py);
        long k = jdn - civilToJdn(gy, 3, cal[1]);
        if (k >= 0) {
            if (k <= 185) return new PersianDate(py, 1 + (int) (k / 31), (int) (k % 31) + 1);
            k -= 186;
        } else {
            py--;
            k += 179;
            if (cal[0] == 1) k++;
        }
        return new PersianDate(py, 7 + (int) (k / 30), (int) (k % 30) + 1);
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        int month = persian.getMonth();
        int[] cal = persianYear(persian.getYear());
        long jdn = civilToJdn(persian.getYear() + 621, 3, cal[1]) + (month - 1) * 31
                - (month / 7) * (month - 7) + persian.getDayOfMonth() - 1;
        return jdnToCivil(jdn);
    }

    /**
     * Returns {leap, march}: leap is 0 for a Persian leap year (the years since the last leap
     * year otherwise), march the March day of the civil year on which the Persian year starts.
     */
    private static int[] persianYear(int py) {
        if (py < BREAKS[0] || py >= BREAKS[BREAKS.length - 1])
            throw new IllegalArgumentException("Persian year out of range: " + py);
        int gy = py + 621;
        int leapP = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (py < jm) break;
            leapP += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = py - jp;
        leapP += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapP++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapP - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, march};
    }

    private static long civilToJdn(int year, int month, int day) {
        long d = (year + (month - 8) / 6 + 100100) * 1461L / 4
                + (153 * ((month + 9) % 12) + 2) / 5
                + day - 34840408;
        return d - (year + 100100 + (month - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static CivilDate jdnToCivil(long jdn) {
        long j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        long i = (j % 1461) / 4 * 5 + 308;
        int day = (int) ((i % 153) / 5) + 1;
        int month = (int) ((i / 153) % 12) + 1;
        int year = (int) (j / 1461 - 100100 + (8 - month) / 6);
        return new CivilDate(year, month, day);
    }
}

/*
 * Holds one comment-list result: a Data page of CmntDetailBean entries with its total, a DataRate
 * with three rate values and a total rate, and an id. Every value is a plain stored field with no
 * computation. Nothing ties total to the list size, or totalRate to the three rates.
 */
package ir.evsavan.app.U.Cmnt.model;

import java.util.List;

public class CmntBean {
    /**
     * Read and written through getData and setData, not through accessors named after the field.
     */
    private Data dataComment;
    private DataRate dataRate;
    private int id;

    public Data getData() {
        return dataComment;
    }

    public DataRate getDataRate() {
        return dataRate;
    }

    public int getId() {
        return id;
    }

    public void setData(Data dataComment) {
        this.dataComment = dataComment;
    }

    public void setDataRate(DataRate dataRate) {
        this.dataRate = dataRate;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * A non-static inner class, so each DataRate must be created from an enclosing CmntBean
     * instance, as in bean.new DataRate().
     */
    public class DataRate {
        private int rate1;
        private int rate2;
        private int rate3;
        private int totalRate;

        public int getRate1() {
            return rate1;
        }

        public int getRate2() {
            return rate2;
        }

        public int getRate3() {
            return rate3;
        }

        public int getTotalRate() {
            return totalRate;
        }

        public void setRate1(int rate1) {
            this.rate1 = rate1;
        }

        public void setRate2(int rate2) {
            this.rate2 = rate2;
        }

        public void setRate3(int rate3) {
            this.rate3 = rate3;
        }

        public void setTotalRate(int totalRate) {
            this.totalRate = totalRate;
        }
    }



    /**
     * Also non-static, and built the same way as DataRate; list stays null until setList is
     * called.
     */
    public class Data {
        private List<CmntDetailBean> list;
        private int total;

        public List<CmntDetailBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CmntDetailBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }


}

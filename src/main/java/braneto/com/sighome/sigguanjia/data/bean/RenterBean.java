/*
 * Serializable holder for renter analysis, filled in by its setters: two counts and five
 * distributions. Each distribution is an Analysis that pairs a chart title and description with a
 * list of detail items. Each detail type extends Share, which holds the fraction, and adds one
 * string label of its own. The generic parameter ties every distribution to its own item type, so
 * reading a GenderBean's detail list gives DetailGenderBean items and needs no cast.
 */
package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Renter analysis of the selected shops: renter counts and the gender, age, education, politics and
 * tenancy distributions.
 */
public class RenterBean implements Serializable {

    /**
     * A primitive count, so it reads 0 when the value is missing rather than null.
     */
    private int totalNum;   //租客总数
    /**
     * Kept apart from totalNum; no rule between the two counts is enforced here.
     */
    private int livingNum;   //在住租客数
    /**
     * Each distribution field stays null when it is not set, so callers check it before reading
     * title or detail.
     */
    private GenderBean gender;   //性别分布
    private AgeBean age;   //年龄分布
    private EducationBean education;   //学历分布
    private PoliticsBean politics;   //政治面貌分布
    /**
     * Tenancy has the same structure as the other four distributions; only its label field
     * differs.
     */
    private TenancyBean tenancy;   //租期分布

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getLivingNum() {
        return livingNum;
    }

    public void setLivingNum(int livingNum) {
        this.livingNum = livingNum;
    }

    public GenderBean getGender() {
        return gender;
    }

    public void setGender(GenderBean gender) {
        this.gender = gender;
    }

    public AgeBean getAge() {
        return age;
    }

    public void setAge(AgeBean age) {
        this.age = age;
    }

    public EducationBean getEducation() {
        return education;
    }

    public void setEducation(EducationBean education) {
        this.education = education;
    }

    public PoliticsBean getPolitics() {
        return politics;
    }

    public void setPolitics(PoliticsBean politics) {
        this.politics = politics;
    }

    public TenancyBean getTenancy() {
        return tenancy;
    }

    public void setTenancy(TenancyBean tenancy) {
        this.tenancy = tenancy;
    }

    /**
     * One analysis of the renters: title and description of the chart and its items.
     */
    public static class Analysis<D> implements Serializable {

        private String title;   //标题
        private String desc;   //描述
        /**
         * May be null when never set; the item type comes from the subclass, e.g. DetailAgeBean
         * for AgeBean.
         */
        private List<D> detail;   //明细

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it change this
         * bean.
         */
        public List<D> getDetail() {
            return detail;
        }

        public void setDetail(List<D> detail) {
            this.detail = detail;
        }
    }

    /**
     * Share of one value of an analysis; percentage is a fraction (0.25 = 25%).
     */
    public static class Share implements Serializable {

        /**
         * A primitive, so an item without a value reads 0. Nothing here checks that the shares of
         * one analysis add up to 1.
         */
        private double percentage;   //占比

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }
    }

    /**
     * Renter gender analysis.
     */
    public static class GenderBean extends Analysis<GenderBean.DetailGenderBean> {

        /**
         * Share of one gender value.
         */
        public static class DetailGenderBean extends Share {

            /**
             * The label is kept exactly as given, with no mapping to a fixed set of values.
             */
            private String gender;

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }
        }
    }

    /**
     * Renter age analysis.
     */
    public static class AgeBean extends Analysis<AgeBean.DetailAgeBean> {

        /**
         * Share of one age value.
         */
        public static class DetailAgeBean extends Share {

            /**
             * Age is held as a label string, not a number, so items are not compared or sorted by
             * age here.
             */
            private String age;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }
        }
    }

    /**
     * Renter edu analysis.
     */
    public static class EducationBean extends Analysis<EducationBean.DetailEducationBean> {

        /**
         * Share of one edu value.
         */
        public static class DetailEducationBean extends Share {

            /**
             * Field and accessors are named edu rather than education; the setter is matched by
             * that name.
             */
            private String edu;

            public String getEdu() {
                return edu;
            }

            public void setEdu(String edu) {
                this.edu = edu;
            }
        }
    }

    /**
     * Renter politics analysis.
     */
    public static class PoliticsBean extends Analysis<PoliticsBean.DetailPoliticsBean> {

        /**
         * Share of one politics value.
         */
        public static class DetailPoliticsBean extends Share {

            /**
             * Kept as a label string exactly as given.
             */
            private String politics;

            public String getPolitics() {
                return politics;
            }

            public void setPolitics(String politics) {
                this.politics = politics;
            }
        }
    }

    /**
     * Renter tenancy analysis.
     */
    public static class TenancyBean extends Analysis<TenancyBean.DetailTenancyBean> {

        /**
         * Share of one tenancy value.
         */
        public static class DetailTenancyBean extends Share {

            /**
             * The tenancy label string; its share is the inherited percentage.
             */
            private String tenancy;

            public String getTenancy() {
                return tenancy;
            }

            public void setTenancy(String tenancy) {
                this.tenancy = tenancy;
            }
        }
    }
}

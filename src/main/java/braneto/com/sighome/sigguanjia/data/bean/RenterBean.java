package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Renter analysis of the selected shops: renter counts and the gender, age, education, politics and
 * tenancy distributions.
 */
public class RenterBean implements Serializable {

    private int totalNum;   //租客总数
    private int livingNum;   //在住租客数
    private GenderBean gender;   //性别分布
    private AgeBean age;   //年龄分布
    private EducationBean education;   //学历分布
    private PoliticsBean politics;   //政治面貌分布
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
     * Renter gender analysis: title and description of the chart and its items.
     */
    public static class GenderBean implements Serializable {

        private String title;   //标题
        private String desc;   //描述
        private List<DetailGenderBean> detail;   //明细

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

        public List<DetailGenderBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailGenderBean> detail) {
            this.detail = detail;
        }

        /**
         * Share of one gender value; percentage is a fraction (0.25 = 25%).
         */
        public static class DetailGenderBean implements Serializable {

            private String gender;
            private double percentage;   //占比

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public double getPercentage() {
                return percentage;
            }

            public void setPercentage(double percentage) {
                this.percentage = percentage;
            }
        }
    }

    /**
     * Renter age analysis: title and description of the chart and its items.
     */
    public static class AgeBean implements Serializable {

        private String title;   //标题
        private String desc;   //描述
        private List<DetailAgeBean> detail;   //明细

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

        public List<DetailAgeBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailAgeBean> detail) {
            this.detail = detail;
        }

        /**
         * Share of one age value; percentage is a fraction (0.25 = 25%).
         */
        public static class DetailAgeBean implements Serializable {

            private String age;
            private double percentage;   //占比

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public double getPercentage() {
                return percentage;
            }

            public void setPercentage(double percentage) {
                this.percentage = percentage;
            }
        }
    }

    /**
     * Renter edu analysis: title and description of the chart and its items.
     */
    public static class EducationBean implements Serializable {

        private String title;   //标题
        private String desc;   //描述
        private List<DetailEducationBean> detail;   //明细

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

        public List<DetailEducationBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailEducationBean> detail) {
            this.detail = detail;
        }

        /**
         * Share of one edu value; percentage is a fraction (0.25 = 25%).
         */
        public static class DetailEducationBean implements Serializable {

            private String edu;
            private double percentage;   //占比

            public String getEdu() {
                return edu;
            }

            public void setEdu(String edu) {
                this.edu = edu;
            }

            public double getPercentage() {
                return percentage;
            }

            public void setPercentage(double percentage) {
                this.percentage = percentage;
            }
        }
    }

    /**
     * Renter politics analysis: title and description of the chart and its items.
     */
    public static class PoliticsBean implements Serializable {

        private String title;   //标题
        private String desc;   //描述
        private List<DetailPoliticsBean> detail;   //明细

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

        public List<DetailPoliticsBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailPoliticsBean> detail) {
            this.detail = detail;
        }

        /**
         * Share of one politics value; percentage is a fraction (0.25 = 25%).
         */
        public static class DetailPoliticsBean implements Serializable {

            private String politics;
            private double percentage;   //占比

            public String getPolitics() {
                return politics;
            }

            public void setPolitics(String politics) {
                this.politics = politics;
            }

            public double getPercentage() {
                return percentage;
            }

            public void setPercentage(double percentage) {
                this.percentage = percentage;
            }
        }
    }

    /**
     * Renter tenancy analysis: title and description of the chart and its items.
     */
    public static class TenancyBean implements Serializable {

        private String title;   //标题
        private String desc;   //描述
        private List<DetailTenancyBean> detail;   //明细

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

        public List<DetailTenancyBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailTenancyBean> detail) {
            this.detail = detail;
        }

        /**
         * Share of one tenancy value; percentage is a fraction (0.25 = 25%).
         */
        public static class DetailTenancyBean implements Serializable {

            private String tenancy;
            private double percentage;   //占比

            public String getTenancy() {
                return tenancy;
            }

            public void setTenancy(String tenancy) {
                this.tenancy = tenancy;
            }

            public double getPercentage() {
                return percentage;
            }

            public void setPercentage(double percentage) {
                this.percentage = percentage;
            }
        }
    }
}

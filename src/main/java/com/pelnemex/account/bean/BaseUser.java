package com.pelnemex.account.bean;

import java.io.Serializable;

/**
 * The account server's user record ("user" of a login reply). Field names are the JSON keys.
 */
public class BaseUser implements Serializable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String country_code;
    private String telephone;
    private String language;
    private String email;
    private Long created_at;
    private Long last_login_time;
    private UserProfile userProfile;

    public String getUser_id() { return user_id; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getCountry_code() { return country_code; }
    public String getTelephone() { return telephone; }
    public String getLanguage() { return language; }
    public String getEmail() { return email; }
    public Long getCreated_at() { return created_at; }
    public Long getLast_login_time() { return last_login_time; }
    public UserProfile getUserProfile() { return userProfile; }

    @Override
    public String toString() {
        return "BaseUser{user_id='" + user_id + "', nickname='" + nickname + "', email='" + email
                + "', telephone='" + telephone + "'}";
    }

    public static class UserProfile implements Serializable {
        private String first_name;
        private String last_name;
        private int gender;
        private String birthday;
        private String company;
        private String industry;
        private String position;
        private String education;
        private String address;
        private String city;
        private String postcode;
        private String country;

        public String getFirst_name() { return first_name; }
        public String getLast_name() { return last_name; }
        public int getGender() { return gender; }
        public String getBirthday() { return birthday; }
        public String getCompany() { return company; }
        public String getIndustry() { return industry; }
        public String getPosition() { return position; }
        public String getEducation() { return education; }
        public String getAddress() { return address; }
        public String getCity() { return city; }
        public String getPostcode() { return postcode; }
        public String getCountry() { return country; }
    }
}

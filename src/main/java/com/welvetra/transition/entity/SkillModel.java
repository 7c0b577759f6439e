/*
 * Supplies a fixed, in-memory catalogue of thirteen cat-care article entries. Each entry is a
 * SkillModel holding a title, a short description, a picture address and an article address.
 * getData builds every entry by assigning the public fields directly, then collects the entries
 * into one list in a fixed order. No network, file or database access happens here. No state is
 * shared between calls, because each call creates new objects and a new list, so there is no
 * required call order.
 */
package com.welvetra.transition.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only String fields and implements Serializable, so a whole entry can pass through standard
 * Java serialization, for example as a Serializable extra in an Android Intent or Bundle.
 */
public class SkillModel implements Serializable {

    /**
     * All four fields are public and have no defaults, so an entry made with the implicit
     * no-argument constructor holds null in each field until it is assigned. img and url are
     * stored as plain strings and are neither parsed nor checked here.
     */
    public String title, des, img, url;

    /**
     * Returns a new mutable ArrayList on every call, so callers may add, remove or reorder items
     * without affecting later calls. Entries keep the order in which they are added below, so
     * skillModel1 is at index 0 and skillModel13 at index 12, and the size is always 13.
     */
    public static List<SkillModel> getData() {
        // Each entry follows the same steps: create it with the default constructor, then set
        // title, des, img and url. Skipping a step leaves that field null for whatever displays
        // it.
        SkillModel skillModel1 = new SkillModel();
        skillModel1.title = "猫咪过冬的各种取暖方式";
        skillModel1.des = "猫咪喜暖厌冷，这是猫的生理结构造成的，因为猫咪大多数都是单层皮毛（少部分猫可能是双层皮毛）。单层皮毛是指猫咪身上只有一层细密的绒毛，这就是为什么猫咪摸起来会很柔软的原因。但是大多数耐寒的动物都是双层背毛，例如二哈，外表一层粗毛，里面一层绒毛，这会让它们更耐寒。所以，猫咪都会想方设法取暖，因为生活环境不同，各种猫咪的取暖方式也不同，正因为这些不同的取暖方式，闹出一些让人啼笑皆非的事情。";
        skillModel1.img = "https://www.woaimaomi.com/wp-content/uploads/2021/12/1640073143-csjm.webp";
        skillModel1.url = "https://www.woaimaomi.com/10641.html";

        SkillModel skillModel2 = new SkillModel();
        skillModel2.title = "买猫指南三：如何通过看一只小猫，判断其是不是健康和靠谱？";
        skillModel2.des = "决定一只小猫健康程度有很多因素，比如猫爸猫妈的健康程度，家庭环境的干净程度，主人悉心照料的程度，主人养猫知识和经验的丰富程度等等。";
        skillModel2.img = "https://www.woaimaomi.com/wp-content/uploads/2021/08/xiao-mao-mi-1.webp";
        skillModel2.url = "https://www.woaimaomi.com/10582.html";

        SkillModel skillModel3 = new SkillModel();
        skillModel3.title = "买猫指南二：血统和证书几乎没用，同等品相就选便宜的无证猫";
        skillModel3.des = "今天给大家介绍证书和血统证是什么，以及有没有用。了解底层逻辑后会发现，证书的主要问题是线上的证书和线下的猫无法一一对应，这就是网上买证书和套证的本质原因，证书没什么用，完全可以挑便宜的无证猫。";
        skillModel3.img = "https://www.woaimaomi.com/wp-content/uploads/2021/12/1640066882-maomizhengshu.webp";
        skillModel3.url = "https://www.woaimaomi.com/10577.html";

        SkillModel skillModel4 = new SkillModel();
        skillModel4.title = "冬天要不要给猫咪穿衣服保暖呢？";
        skillModel4.des = "冬天好冷，我们不仅自己要穿上厚厚的衣服，也生怕自己的猫咪冻到，也给猫咪买了衣服来穿。";
        skillModel4.img = "https://www.woaimaomi.com/wp-content/uploads/2021/12/1640054234-maomishaitaiyang.webp";
        skillModel4.url = "https://www.woaimaomi.com/10548.html";

        SkillModel skillModel5 = new SkillModel();
        skillModel5.title = "秋天，猫咪身上会发生哪些变化？如何帮助猫咪顺利度过？";
        skillModel5.des = "秋天越来越冷了，感觉夏天还没有经历就已经来到了秋冬时节，人类是比较喜欢这个季节的，可以穿上大衣打扮的非常漂亮的出门，但是身边的小猫却突然开始脱毛了，每到了秋天对于养猫的人来说，最头疼的就是如何处理他们的脱毛问题，他们脱毛甚至比人类头发还要更加严重，那么如何才能够照顾小猫平安的度过秋季，让他们安安稳稳的到达冬天呢？";
        skillModel5.img = "https://www.woaimaomi.com/wp-content/uploads/2021/12/1640053877-qiutianyangmao2.webp";
        skillModel5.url = "https://www.woaimaomi.com/10545.html";

        SkillModel skillModel6 = new SkillModel();
        skillModel6.title = "夏季如何确保猫咪安全之蛇";
        skillModel6.des = "夏季如何确保猫咪安全之蛇";
        skillModel6.img = "https://img2.baidu.com/it/u=2661276972,2743328301&fm=26&fmt=auto&gp=0.jpg";
        skillModel6.url = "https://www.woaimaomi.com/4114.html";

        SkillModel skillModel7 = new SkillModel();
        skillModel7.title = "冬天养猫指南";
        skillModel7.des = "冬天到啦，温度越来越低，铲屎官们要注意保暖哦！同时也要照顾好小猫咪呀，作为合格的铲屎官，这些冬天养猫的注意事项一定要知道，并且注意哦。";
        skillModel7.img = "https://www.woaimaomi.com/wp-content/uploads/2021/12/1639894198-dongjiyangmao.webp";
        skillModel7.url = "https://www.woaimaomi.com/10413.html";

        SkillModel skillModel8 = new SkillModel();
        skillModel8.title = "波斯猫的CFA品级评判标准";
        skillModel8.des = "波斯猫是 CFA 中最古老的品种之一。 它是一种自然品种，其标准在多年来变化很小。这些在 1960 年由 Richard Gebhardt 绘制的图画表明，即使那时， “理想”（现在更强调整体协调性以及美感）的波斯猫跟现在的标准也基本一致。";
        skillModel8.img = "https://img1.baidu.com/it/u=2106524132,1831482761&fm=26&fmt=auto&gp=0.jpg";
        skillModel8.url = "https://www.woaimaomi.com/3578.html";

        SkillModel skillModel9 = new SkillModel();
        skillModel9.title = "猫咪吐毛球是怎么回事？";
        skillModel9.des = "研究估计，大多数猫咪怀孕的时间是63到67天，即9周。作为一个动物收容所或救援小组的养父母，在你的照顾下的猫科动物可能会因为不知道受孕日期而缩短猫的怀孕时间。";
        skillModel9.img = "https://img2.baidu.com/it/u=3290401412,476979729&fm=26&fmt=auto&gp=0.jpg";
        skillModel9.url = "https://www.woaimaomi.com/3273.html";

        SkillModel skillModel10 = new SkillModel();
        skillModel10.title = "猫咪到底有没有感情？";
        skillModel10.des = "很多铲屎官养了这么多年猫咪，心里总会有一个疑问，有时候会自言自语的嘀咕，这家伙到底有没有感情？其实猫咪当然是有感情的，只不过猫咪的感情并不是像人类的感情那样复杂而已。";
        skillModel10.img = "https://img1.baidu.com/it/u=321785169,4030273469&fm=26&fmt=auto&gp=0.jpg";
        skillModel10.url = "https://www.woaimaomi.com/4149.html";

        SkillModel skillModel11 = new SkillModel();
        skillModel11.title = "猫咪能喝不含乳糖的牛奶吗?";
        skillModel11.des = "乳糖是一种可以在牛奶中找到的糖。实际上，应该提到的是，这个词来源于拉丁语。乳糖是一种比较知名的糖类，尤其是因为它在人们是否可以食用牛奶中所起的作用。对于那些好奇的人来说，除非消化系统产生足够数量的乳糖酶，否则人们是无法消化乳糖的。这是因为需要乳糖酶将乳糖分解成两种更容易吸收的糖——葡萄糖和半乳糖。当一个人缺乏足够数量的乳糖酶时，就会出现乳糖不耐症。";
        skillModel11.img = "https://www.woaimaomi.com/wp-content/uploads/2020/09/mao-mi-he-niu-nai.jpg";
        skillModel11.url = "https://www.woaimaomi.com/908.html";

        SkillModel skillModel12 = new SkillModel();
        skillModel12.title = "如何让生活在室内的猫咪感到快乐？";
        skillModel12.des = "虽然说现在家猫生活无忧，住的房子风吹不到雨打不到，甚至还冬暖夏凉，吃饭也不需要猫咪操心，也没有其他的同类或者是潜在危险，对于猫咪来说，这其实是一个很好的环境。但是人毕竟不是猫，很多生活在室内的猫咪其实并不快乐，虽然它们不需要面对很多危险，寿命也远比野猫长。";
        skillModel12.img = "https://img1.baidu.com/it/u=4238972878,2536139215&fm=26&fmt=auto&gp=0.jpg";
        skillModel12.url = "https://www.woaimaomi.com/4071.html";

        SkillModel skillModel13 = new SkillModel();
        skillModel13.title = "猫咪交配完之后，为何不顾一切转身就逃跑呢？";
        skillModel13.des = "相信很多小伙伴应该都见过，猫咪在交配结束之后，不顾一切转身就逃跑的现象吧，那么你知道猫咪为什么会这样做吗？";
        skillModel13.img = "https://www.woaimaomi.com/wp-content/uploads/2021/12/c567d09ba1824688b93b5b85a85e1b58.jpg";
        skillModel13.url = "https://www.woaimaomi.com/10384.html";

        // The list is filled only after all thirteen objects are fully set. Adding an entry needs
        // both a new block above and a matching add call here, or the new object never reaches
        // callers.
        List<SkillModel> list = new ArrayList<>();
        list.add(skillModel1);
        list.add(skillModel2);
        list.add(skillModel3);
        list.add(skillModel4);
        list.add(skillModel5);
        list.add(skillModel6);
        list.add(skillModel7);
        list.add(skillModel8);
        list.add(skillModel9);
        list.add(skillModel10);
        list.add(skillModel11);
        list.add(skillModel12);
        list.add(skillModel13);
        // Nothing is cached, so two calls return equal content but distinct list and item objects,
        // and an identity comparison across calls fails.
        return list;
    }

}

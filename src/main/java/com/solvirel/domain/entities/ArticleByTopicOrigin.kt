package com.solvirel.domain.entities

/**
 * Where an article-by-topic screen was opened from: the type of
 * NavigationDestinations.ArticleByTopic.navigationOrigin. No file of the tree builds that
 * destination or reads this value, so it has no members.
 */
class ArticleByTopicOrigin
